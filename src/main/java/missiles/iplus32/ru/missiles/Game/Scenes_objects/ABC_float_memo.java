/*
 * Word-wraps a string to a field width and draws the result as a block of lines. setText drives
 * the work: wrap_text splits the text into tokens, packs them into text_arr and records the widest
 * line, then update_size derives the block size from that width and the line count. Render and
 * check_point_inside both read text_arr, so setText must have run first. The constructor does this
 * only after setting the scale, color, alignment and field width that wrapping depends on. Lines
 * are stacked downward from the position, 1.2 times scale.y apart.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.ABC_float_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Profile_lines_2D;
import missiles.iplus32.ru.missiles.Vector2D;

public class ABC_float_memo extends GameObject {
    /**
     * Width of the widest wrapped line in world units. wrap_text writes it and update_size reads
     * it.
     */
    float max_text_line_width;
    private String _text = "";
    private int _align = 0; // -1 выравнивание по левой границе поля
    // 0 выравнивание по центральной горизонтальной оси
    // 1 выравнивание по правой границе поля
    private float _field_width;
    /**
     * Wrapped lines from top to bottom. The field is null until setText runs.
     */
    String text_arr[] = null;

    public ABC_float_memo(String text, PointF position, PointF scale, int align, int color, float field_width, long system_time) {
        super(position, new PointF(1, .8f), system_time);
        scale_to(scale, 0);
        color_to(color,0);
        _align = align;
        _field_width = field_width;
        // Must come last, because wrapping measures lines with the scale and field width set
        // above.
        setText(text);
    }

    public int get_align() {
        return _align;
    }

    public Class get_object_2D() {
        return ABC_float_2D.class;
    }

    public void Render(IP_Renderer renderer) {
        PointF position = get_position();
        PointF scale = get_scale();
        float rotation_angle = get_rotation_angle();
        try {
            // Each line is drawn at position.x with alignment -1, and line i is shifted down by
            // scale.y * 1.2 * i. For example, at scale.y 0.5 the third line sits 0.6 below the
            // first.
            for (int i=0; i< text_arr.length; ++i) {
                ABC_float_2D obj2D = (ABC_float_2D) renderer.get_object(get_object_2D());
                obj2D.draw(renderer, position.x, position.y - scale.y * i * 1.2f, rotation_angle, scale.x, scale.y, text_arr[i], get_alpha(), -1, get_color());
            }
        } catch(Exception except) {except.printStackTrace();}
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

    /**
     * Unlike ABC_float, the size is not refreshed first. The vertical span runs from 0.4*scale.y
     * above position.y down past the last line. For example, 3 lines at scale.y 1 cover y from
     * pos.y-2.8 to pos.y+0.4, since 1.2*(3-1)+0.4 = 2.8.
     */
    public boolean check_point_inside(PointF p) {
        PointF pos = get_position();
        PointF sz = get_size();

        if ((p.y > (pos.y + get_scale().y * 0.4f))) return false;
        if ((p.y < (pos.y - get_scale().y * (1.2f * (text_arr.length - 1) + 0.4f)))) return false;
        switch (_align) {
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

    public void update_size() {
        get_size().x = max_text_line_width;
        // Height counts 0.8*scale.y per line, while the hit test uses the 1.2 line pitch.
        get_size().y = get_scale().y*0.8f * text_arr.length;
        init_corner_src();
    }

    /**
     * Measures one line at the current scale with the same formula ABC_float uses for its size.
     */
    public PointF get_text_float_line_size(String string) {
        return new PointF(ABC_float_2D.get_len_float(string) * get_scale().x, get_scale().y*0.8f);
    }

    public void setText(String _text) {
        this._text = _text;
        wrap_text();
        update_size();
    }

    /**
     * The first pass turns the text into tokens. Each newline becomes a token of its own, and the
     * word before it is pushed first even when that word is empty. Each of space, '!', ',', '.',
     * ':' and '?' ends a token and stays attached at its end. Example: "Hi, you\nok" gives "Hi,",
     * " ", "you", "\n", "ok".
     */
    public void wrap_text(){
        ArrayList<String> words_arr = new ArrayList<>();
        String word = "";

        // заполнение массива слов (заодно разбивка на слова)
        for (int i = 0; i < _text.length(); ++i) {
            if ("\n".indexOf(_text.substring(i, i + 1) ) > -1){ // концы строк всегда считаем отдельным словом
                words_arr.add(word);
                words_arr.add(_text.substring(i, i + 1));
                word = "";
                continue;
            }
            if (" !,.:?".indexOf(_text.substring(i, i + 1)) > -1){ // разделитель входит в слово последним символом
                words_arr.add(word + _text.substring(i, i + 1));
                word = "";
            } else { // формируем / дополняем слово
                word += _text.substring(i, i + 1);
            }
        }
        if (word != "")words_arr.add(word);

        // заполнение массива строк с уточнением размеров блока
        float max_line_width = 0;

        ArrayList<String> new_words_arr = new ArrayList<>();
        String line = "";
        // Tokens are consumed in order. A newline token closes the current line, even an empty
        // one, which yields a blank line. Otherwise the token is appended unless the result would
        // exceed _field_width; in that case the current line is emitted and the token starts a new
        // one. A token wider than the field still becomes a line by itself, and a space token can
        // begin a line.
        mk_lines:while (words_arr.size() > 0){
            word = words_arr.get(0);
            words_arr.remove(0);
            if (word.compareTo("\n") == 0){ // если найден признак переноса строки
                new_words_arr.add(line);
                line = "";
                continue mk_lines;
            }
            if (get_text_float_line_size(line + word).x > _field_width){
                if (line != "") new_words_arr.add(line);
                line = word;
            }
            else{
                line += word;
            }
        }
        if (line != "") new_words_arr.add(line);
        // The block width is the widest finished line, measured again after wrapping.
        for (int i = 0; i < new_words_arr.size(); ++i) {
            max_line_width = Math.max(max_line_width, get_text_float_line_size(new_words_arr.get(i)).x);
        }
        text_arr = new String[new_words_arr.size()];
        for (int i = 0; i < text_arr.length; ++i) text_arr[i] = new_words_arr.get(i);
        max_text_line_width = max_line_width;
    }
}
