package missiles.iplus32.ru.missiles.IP_3D;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.IP_3D.objects.Loading_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Object_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Ramka_2D;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;
import missiles.iplus32.ru.missiles.IP_3D.programs.EnemyParticleShaderProgram;
import missiles.iplus32.ru.missiles.IP_3D.programs.ParticleShaderProgram;
import missiles.iplus32.ru.missiles.IP_3D.programs.TextureShaderProgram;
import missiles.iplus32.ru.missiles.Setup;

/**
 * Основной класс отвечающий за  прорисовку объектов,
 * инициализацию openGL, загрузку объектов(шейдерные программы).
 */
public class IP_Renderer  implements GLSurfaceView.Renderer {

    private static final String TAG = "iplus32";
    public Context context;

    // Шейдерные программы
    public static TextureShaderProgram textureProgram;
    /**
     * These are static so drawing code can reach them as IP_Renderer.textureProgram. They are
     * rebuilt in every onSurfaceCreated.
     */
    public static ColorShaderProgram colorProgram;
    public static EnemyParticleShaderProgram enemyParticleProgram;
    public static ParticleShaderProgram particleProgram;
    // Матрицы
    private final float[] projectionMatrix = new float[16];             // Матрица перспективы, для проекции
    private final float[] modelMatrix = new float[16];                  // позиция объекта в игровой плоскости
    private final float[] viewMatrix = new float[ 16 ];                 // позиция нашего просмотра
    /**
     * After any positionObjectInScene call this holds projection times model. viewMatrix is only
     * multiplied in by onSurfaceChanged.
     */
    public final float[] projectionViewMatrix = new float[16];          // перемножение матриц


    // Служебное
    public RectF field;



    // Загруженные 2D объекты по их классам
    public HashMap< Class, Object_2D > objects_2D = new HashMap<>();
    // Список классов необходимых для загрузки объектов, необходимо чтобы загрузкой
    // управлял рендер (загрузка идет в потоке OpenGL по одному объекту за кадр)
    public List load_objects_commands = Collections.synchronizedList(new ArrayList());
    /**
     * Both stay null until onSurfaceCreated runs on the GL thread.
     */
    public Loading_2D loading_2D = null;
    public Ramka_2D ramka = null;


    public IP_Renderer(Context context) {
        super();
        this.context = context;
        Log.d(TAG, "IP_Renderer: ");
    }
    public Game game = null;

    /**
     * Starts true, so onDrawFrame draws nothing before the surface and the game exist.
     */
    private boolean is_pause = true;
    public boolean is_paused(){ return is_pause;}

    int old_color = Color.BLACK;

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {

        Log.d(TAG, "onSurfaceCreated: ");

        Setup setup = Setup.get(context);
        int[] values = new int[1];
        gl10.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, values, 0);
        setup.set_max_texture_size (values[0]);

        // RGB the mix colours range from 0.0 - 1.0
        float[] _color = Object_2D.color_to_color_array(setup.get_background_color());
        GLES20.glClearColor(_color[0], _color[1], _color[2], 1.0f);

        // Создание шейдерных программ используемых для рисования объектов
        textureProgram = new TextureShaderProgram( context );
        colorProgram = new ColorShaderProgram( context );
        particleProgram = new ParticleShaderProgram( context );
        enemyParticleProgram = new EnemyParticleShaderProgram( context );
        loading_2D = new Loading_2D( context );
        ramka = new Ramka_2D( context );
        // A new surface brings a new GL context, so cached objects are dropped and get_object
        // recreates them on demand.
        objects_2D.clear();
        game = Game.get( context, this );

        is_pause = false;

    }                                           // onSurfaceCreated
    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {

        Log.d(TAG, "onSurfaceChanged: ");

        GLES20.glViewport(0, 0, width, height);

        GLES20.glBlendFunc( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA );
        GLES20.glEnable( GLES20.GL_BLEND );

        game = Game.get( context, this );

        // The world is always 16 by 9 units, -8..8 on X and -4.5..4.5 on Y, whatever the screen
        // size. The projection takes no account of width and height, so other ratios stretch.
        PointF field_dimensions = new PointF(16f, 9f);
        Matrix.orthoM(projectionMatrix, 0, -field_dimensions.x / 2, field_dimensions.x / 2, -field_dimensions.y / 2, field_dimensions.y / 2, -1, 1);
        // RectF top is -4.5 and bottom is 4.5 here, so field.top is the lower edge in Y-up world
        // coordinates.
        field = new RectF(-field_dimensions.x / 2, -field_dimensions.y / 2, field_dimensions.x / 2, field_dimensions.y / 2);

        // Устанавливаем камеру
        Matrix.setLookAtM( viewMatrix, 0, 0, 0, 1, 0f, 0f, 0f, 0f, 1f, 0f );

        Matrix.multiplyMM( projectionViewMatrix, 0, projectionMatrix, 0, viewMatrix, 0 );
        is_pause = false;

    }                                           // onSurfaceChanged


    long startTime = System.nanoTime();
    long endTime = 0;
    long dt = 0;


    @Override
    public void onDrawFrame(GL10 gl10) {

        if( is_pause == true ) return;

        startTime = System.nanoTime();

        // At most one queued object is created per frame, which keeps frame time bounded.
        check_for_load_objects();

        // Красим
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Называем текущий поток
        Thread.currentThread().setName( "RENDER" );

        // Сбрасываем позицию в центр сцены
        positionObjectInScene( 0f, 0f, 0f );

        game.Render();

        // Обновляем матрицу положения
        Matrix.multiplyMM( projectionViewMatrix, 0, projectionMatrix, 0, modelMatrix, 0 );

        // Если мы выполнили этот шаг слишком быстро, то поспать
        if( 1f/( ((float)( ( endTime = System.nanoTime() ) - startTime ))/1000000f/1000f ) > 30f )
        {

            try {
                // Даем поработать другим потокам
                Thread.sleep( 10 );

            } catch (InterruptedException e) {

                e.printStackTrace();
            }

        }

        // Обновляем матрицу положения повторно
        Matrix.multiplyMM( projectionViewMatrix, 0, projectionMatrix, 0, modelMatrix, 0 );

        // This is measured from the same startTime, so the first sleep counts. 20 ms plus 10 ms is
        // still under 33.3 ms and sleeps again, so at most 20 ms are added.
        if( 1f/( ((float)( ( endTime = System.nanoTime() ) - startTime ))/1000000f/1000f ) > 30f )
        {

            try {
                // Даем поработать другим потокам
                Thread.sleep( 10 );

            } catch (InterruptedException e) {

                e.printStackTrace();
            }

        }

    }                               // onDrawFrame
    public void  show_loading()
    {

        long time = System.nanoTime();
        long time_of_duration = game.time_of_change_game_position;

        loading_2D.draw( this, 0f, 0f, 0f, 1f, 1f, 0.5f );

    }
    /**
     * The class needs a constructor taking a single Context. Any failure is logged and the class
     * stays absent, so get_object then returns null. A class that is already loaded is left as is.
     */
    public void  load_object( Class _className )
    {

        if( _className == null )
            return;

        // Пытаемся создать объекты и добавляем их в список объектов отображаемых на сцену
        try {

            synchronized ( objects_2D ){

                // Если объект еще не был загружен загружаем
                if( objects_2D.containsKey ( _className ) == false )
                    objects_2D.put( _className, (Object_2D) _className.getDeclaredConstructor( Context.class ).newInstance( context ) );

            }

        } catch ( Exception e ) {

            Log.d( TAG, "Ошибка загрузки 2D объекта" );
            e.printStackTrace();

        }

    }                           // load_object
    /**
     * A missing or null class does nothing. The object leaves the map before its texture is freed.
     */
    public void upload_object( Class _className )
    {

        // Убираем объекты из списка, соответственно освобождаем память
        try {

            synchronized ( objects_2D ){

                // Если объекта нет в списке, ни чего не делаем
                if( objects_2D.containsKey ( _className ) == false )
                    return;
                else{

                    // Убираем из списка
                    Object_2D object = objects_2D.get ( _className );
                    objects_2D.remove( _className );
                    object.free_texture();
                    object = null;

                }                       // if ...

                return;

            }           // synchronized

        } catch( Exception e ){

            Log.d( TAG, "Ошибка выгрузки объекта" );
            e.printStackTrace();

        }

    }                           // upload_object
    /**
     * The list wrapper is its own lock, so adds from other threads wait here until the head entry
     * is loaded and removed. Entries are served first in, first out.
     */
    private void  check_for_load_objects()
    {

        synchronized ( load_objects_commands ){

            // Если есть задания на загрузку,
            // то загрузим 1 объект за кадр
            if( load_objects_commands.size() > 0 )
            {

                Log.d( TAG, "load_objects_commands.size() = " + String.valueOf( load_objects_commands.size() ) );

                load_object( (Class) load_objects_commands.get( 0 ) );

                // Убираем задание
                load_objects_commands.remove( 0 );

            }                       // if

        }           // synchronized

    }                           // check_for_load_objects
    /**
     * Order matters: translate, rotate in degrees about Z, scale, and only then the offset, which
     * moves along the object's own rotated and scaled Y. For example, scale_y 2 with offset 1 and
     * offset_scale 0 shifts 2 world units.
     */
    public void positionObjectInSceneWithRotateScale(float _x, float _y, float _angle, float _scale_x, float _scale_y, float _offset, float _offset_scale ) {

        // Сбрасываем матрицу
        Matrix.setIdentityM(modelMatrix, 0);
        // Перемещаем объект в нужное место сцены
        Matrix.translateM( modelMatrix, 0, _x, _y, 0f );
        // Поворачиваем объект, указывая угол и вектор по которому производить вращение
        Matrix.rotateM( modelMatrix, 0, _angle, 0f, 0f, 1f );
        // Изменяем масштаб
        Matrix.scaleM( modelMatrix, 0, _scale_x, _scale_y, 1f );
        // Смещаем объект по оси Y уже после поворота и масштабирования
        Matrix.translateM( modelMatrix, 0, 0f, _offset - _offset_scale, 0f );
        // Обновляем матрицу положения
        Matrix.multiplyMM(projectionViewMatrix, 0, projectionMatrix, 0, modelMatrix, 0);

    }
    public void positionObjectInSceneWithRotateScale(float _x, float _y, float _angle, float _scale_x, float _scale_y ) {

        // Сбрасываем матрицу
        Matrix.setIdentityM(modelMatrix, 0);

        // Перемещаем объект в нужное место сцены
        Matrix.translateM( modelMatrix, 0, _x, _y, 0f );

        // Поворачиваем объект, указывая угол и вектор по которому производить вращение
        Matrix.rotateM( modelMatrix, 0, _angle, 0f, 0f, 1f );

        Matrix.scaleM( modelMatrix, 0, _scale_x, _scale_y, 1f );

        // Обновляем матрицу положения
        Matrix.multiplyMM(projectionViewMatrix, 0, projectionMatrix, 0, modelMatrix, 0);

    }
    public void positionObjectInScene(float x, float y, float z) {

        // Сбрасываем матрицу
        Matrix.setIdentityM(modelMatrix, 0);

        // Перемещаем объект в нужное место сцены
        Matrix.translateM(modelMatrix, 0, x, y, z);

        // Обновляем матрицу положения
        Matrix.multiplyMM(projectionViewMatrix, 0, projectionMatrix, 0, modelMatrix, 0);

    }
    public void positionObjectInScene(float x, float y ) {

        // Сбрасываем матрицу
        Matrix.setIdentityM(modelMatrix, 0);

        // Перемещаем объект в нужное место сцены
        Matrix.translateM(modelMatrix, 0, x, y, 0f );

        // Обновляем матрицу положения
        Matrix.multiplyMM(projectionViewMatrix, 0, projectionMatrix, 0, modelMatrix, 0);

    }
    /**
     * The first lookup takes no lock. An absent class is constructed at once on the caller's
     * thread rather than queued, and null means construction failed.
     */
    public Object_2D get_object(Class _name){

        if( objects_2D.containsKey( _name ) == true ){
            return objects_2D.get( _name );
        }                       // if ...

        load_object( _name );

        if( objects_2D.containsKey( _name ) == true ){
            return objects_2D.get( _name );
        }                       // if ...

        return null;

    }                           // get_object
    public void handleTouchPress(PointF[] positions, MotionEvent event) {

        game.TouchEvent(positions, event);

    }
    public void free_texture( GL10 gl10, int[] texture_id )
    {

        gl10.glDeleteTextures(1, texture_id, 0);

    }                       // free_texture
    /**
     * Drawing stops before the game is told. game is still null until the first surface is
     * created.
     */
    public void onPause(){

        Log.d( TAG, "RENDERER onPause: " );
        is_pause = true;
        if( game != null)
            game.onPause(this);

    }                           // onPause
    public void onBackPresssed(){

        Log.d( TAG, "RENDERER onBackPressed: " );


        if( game != null )
            game.onBackPressed( this );

    }                           // onBackPresssed
    /**
     * The context is replaced first, so the game is looked up for the new context before its
     * onResume runs.
     */
    public void onResume( Context context ){

        Log.d( TAG, "RENDERER onResume: " );

        is_pause = false;

        this.context = context;

        // Получаем игру для нового контекста
        game = Game.get( context, this );

        if( game != null )
            game.onResume( this );

    }                           // onResume

}
