/*
 * Shows short-lived score text that manages its own life. The constructor chains animations
 * through callbacks. The text drifts to a random nearby point, grows from a tenth of its scale to
 * full, fades in, holds briefly, fades out and then calls die. Callers only need to create it. Its
 * size allows one unit of width per character and ignores glyph metrics.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.ABC_float_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Profile_lines_2D;
import missiles.iplus32.ru.missiles.Vector2D;

public class ABC_float_score extends GameObject {
    private String _text = "";
    private int _align = 0; // -1 выравнивание по левой границе поля
                                    // 0 выравнивание по центральной горизонтальной оси
                                    // 1 выравнивание по правой границе поля
    public ABC_float_score(PointF position, String text, long system_time) {
        super(position, new PointF(1,1.2f), system_time);
        _text = text;
        update_size();
        // The target is offset by a random x in [-1,1) and a random y in [0.5,1.5) from the start,
        // and is reached over a duration of 1000.
        move_to(new PointF((float)(position.x + Math.random()*2-1), (float)(position.y + Math.random()*1+.5)), 1000);
        scale_to(.1f, 0);
        scale_to(1, 1000);
        // Alpha goes to 1, then to 0.9, then to 0, in three steps of 333. Each step starts from
        // the previous step's callback, and die runs after the last.
        alpha_to(0, 0);
        alpha_to(1, 333, new Runnable() { public void run() {
            alpha_to(0.9f, 333, new Runnable() {public void run() {
                alpha_to(0, 333, new Runnable() {public void run() {
                    die();
                }});
            }} );
        }} );
    }

    public Class get_object_2D(){
        return ABC_float_2D.class;
    }

    /**
     * There is no exception guard here, so a failed lookup or cast propagates to the caller.
     */
    public void Render(IP_Renderer renderer) {
        PointF position = get_position();
        PointF scale = get_scale();
        float rotation_angle = get_rotation_angle();
        ABC_float_2D obj2D = (ABC_float_2D)renderer.get_object(get_object_2D());
        obj2D.draw(renderer, position.x, position.y, rotation_angle, scale.x, scale.y, _text,
                get_alpha(), _align, get_color() );
    }

    public String get_text() {
        return _text;
    }

    public void Render_rect(IP_Renderer renderer) {
        PointF position = get_position();
        PointF scale = get_scale();
        PointF size = get_size();
        float rotation_angle = get_rotation_angle();
        Vector2D[] profile = {
                new Vector2D(position.x, position.y),
                new Vector2D(position.x + size.x, position.y),
                new Vector2D(position.x + size.x, position.y + size.y),
                new Vector2D(position.x, position.y + size.y),
                new Vector2D(position.x, position.y)
        };
        Profile_lines_2D static_rect = new Profile_lines_2D(renderer.context, profile);
        static_rect.draw(renderer, 0, 0, 0, 1, 1);
    }

    public boolean check_point_inside(PointF p) {
        update_size();
        PointF pos=get_position();
        PointF sz=get_size();

        if ((p.y > (pos.y + (sz.y / 2)))) return false;
        if ((p.y < (pos.y - (sz.y / 2)))) return false;
        switch (_align){
            case 1:
                if (!((p.x <= pos.x) && (p.x >= (pos.x - sz.x)))) return false;
                break;
            case 0:
                if (!((p.x >= (pos.x - (sz.x / 2))) && (p.x <= (pos.x + (sz.x / 2))))) return false;
                break;
            case -1:
                if (!((p.x >= pos.x) && (p.x <= (pos.x + sz.x)))) return false;
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Width is the character count times scale.x and height is 1.2 times scale.y; for example,
     * "+150" at scale 1 gives (4,1.2). check_point_inside calls this again so the hit box follows
     * the animated scale.
     */
    public void update_size(){
        get_size().x = 1f*_text.length()*get_scale().x;
        get_size().y = get_scale().y*1.2f;
        init_corner_src();
    }

    public void setText(String _text) {
        this._text = _text;
        update_size();
    }
}
