/*
 * Draws one line of text in the scene and keeps the object's size in step with the text width.
 * Each constructor sets color and scale where they are given, then the text, and calls update_size
 * last, because the width depends on both the text and the scale. Drawing goes through the
 * renderer's shared ABC_float_2D object. check_point_inside recomputes the size before
 * hit-testing, so a scale change made since the last text update is picked up.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.ABC_float_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Profile_lines_2D;
import missiles.iplus32.ru.missiles.Vector2D;

public class ABC_float extends GameObject {
    private String _text = "";
    /**
     * Constructors that take no align argument keep this default of 0.
     */
    private int _align = 0; // -1 выравнивание по левой границе поля
    // 0 выравнивание по центральной горизонтальной оси
    // 1 выравнивание по правой границе поля
    public ABC_float(PointF position, String text, int align, long system_time) {
        // update_size at the end of the constructor overwrites this initial size from the text and
        // scale.
        super(position, new PointF(1,.8f), system_time);
        _text = text;
        _align = align;
        update_size();
    }

    public ABC_float(PointF position, String text, long system_time) {
        super(position, new PointF(1,.8f), system_time);
        _text = text;
        update_size();
    }

    public ABC_float(PointF position, String text, PointF scale, int color, int align, long system_time) {
        super(position, new PointF(1,.8f), system_time);
        set_color(color);
        // Scale is set before update_size, which reads get_scale() to compute the width.
        scale_to(scale, 0);
        _text = text;
        _align = align;
        update_size();
    }

    public ABC_float(PointF position, String text, PointF scale, int color, long system_time) {
        super(position, new PointF(1,.8f), system_time);
        set_color(color);
        scale_to(scale, 0);
        _text = text;
        update_size();
    }

    public ABC_float(PointF position, String text, PointF scale, long system_time) {
        super(position, new PointF(1,.8f), system_time);
        scale_to(scale, 0);
        _text = text;
        update_size();
    }

    public int get_align(){
        return _align;
    }

    public Class get_object_2D(){
        return ABC_float_2D.class;
    }

    /**
     * Fetches the renderer's ABC_float_2D instance by class and draws the text with the current
     * transform, alpha, alignment and color. Any exception, including a failed cast, is printed
     * and this object is skipped for the frame.
     */
    public void Render(IP_Renderer renderer) {
        PointF position = get_position();
        PointF scale = get_scale();
        float rotation_angle = get_rotation_angle();
        try {
            ABC_float_2D obj2D = (ABC_float_2D) renderer.get_object(get_object_2D());
            obj2D.draw(renderer, position.x, position.y, rotation_angle, scale.x, scale.y, _text,
                    get_alpha(), _align, get_color() );
        }
        catch (Exception except) {
            except.printStackTrace();
        }
    }

    public String get_text() {
        return _text;
    }

    /**
     * Builds a closed five-point loop, with the first corner repeated at the end, from the
     * position towards +x and +y by the size. It is drawn with zero offset and rotation and unit
     * scale because the points already carry the position.
     */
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

    /**
     * The vertical test is centred on position.y. Horizontally, align 1 places the box left of
     * position.x, 0 centres it and -1 places it to the right. Any other align value reports no
     * hit. Example: position (0,0), size (4,0.8) and align 0 accept x in [-2,2] and y in
     * [-0.4,0.4].
     */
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

    public void update_size(){
        // Width is get_len_float(text) times scale.x and height is 0.8 times scale.y. For example,
        // a length value of 5 at scale (2,2) gives size (10,1.6). init_corner_src runs after this
        // so that it sees the new size.
        get_size().x = ABC_float_2D.get_len_float(_text) * get_scale().x;
        get_size().y = get_scale().y*0.8f;
        init_corner_src();
    }

    /**
     * Recomputes the size at once, so hit tests and outlines match the new string.
     */
    public void setText(String _text) {
        this._text = _text;
        update_size();
    }
}
