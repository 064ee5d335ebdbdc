package missiles.iplus32.ru.missiles;

import android.app.Activity;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IPbilling.Billing_class;
import missiles.iplus32.ru.missiles.ads.Rewarded_video;

/**
 * Начальная активность: OpenGL ES 2 поверхность с IP_Renderer, касания в мировых координатах
 * (x -8..8 слева направо, y 4.5..-4.5 сверху вниз), жизненный цикл и видеореклама.
 */
public class MainActivity extends Activity {

    private GLSurfaceView glSurfaceView;
    private IP_Renderer renderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setEGLContextClientVersion(2);
        renderer = new IP_Renderer(this);
        glSurfaceView.setRenderer(renderer);
        // Касания обрабатываются в UI потоке: обработчики сцен показывают Toast и диалоги
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PointF[] points = new PointF[event.getPointerCount()];
                for (int i = 0; i < points.length; i++)
                    points[i] = new PointF(event.getX(i) / v.getWidth() * 16f - 8f, 4.5f - event.getY(i) / v.getHeight() * 9f);
                renderer.handleTouchPress(points, event);
                return true;
            }
        });
        setContentView(glSurfaceView);

        // Платежный сервис не инициализируется, действие после инициализации не нужно
        Billing_class.get(this, null).onCreate(savedInstanceState);
        Tsound_lib.get(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        renderer.onPause();
        glSurfaceView.onPause();
        BackgroundSound.get(this).pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        glSurfaceView.onResume();
        renderer.onResume(this);
        Tsound_lib.get(this).update_setup(this);
        BackgroundSound.get(this).start(this);
        Billing_class.get(this).onResume();
    }

    @Override
    public void onBackPressed() {
        // Сцены обрабатывают кнопку назад сами
        renderer.onBackPresssed();
    }

    public void show_video_ads(Runnable on_rewarded) {
        Rewarded_video.show(this, on_rewarded, null);
    }

    public void show_video_ads_turn_off_ads_for_day(final Runnable on_done) {
        Rewarded_video.show(this, new Runnable() {
            public void run() {
                Setup.get(MainActivity.this).turn_off_ads_for_today(MainActivity.this);
                if (on_done != null) on_done.run();
            }
        }, null);
    }

    /**
     * Ровно одно из двух действий выполняется всегда, иначе уровень ждет результата вечно.
     */
    public void show_video_ads_restore_air_defence(Runnable on_rewarded, Runnable on_not_rewarded) {
        Rewarded_video.show(this, on_rewarded, on_not_rewarded);
    }
}
