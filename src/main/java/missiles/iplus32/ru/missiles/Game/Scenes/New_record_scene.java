/*
 * Shows a new-record screen. The old score's digits are laid out centred and held for a while,
 * then each one flies off in a random direction, spins and fades away. Meanwhile the new score
 * fades in from a large, invisible size down to its resting scale. Every step is chained through
 * completion callbacks on the scene objects, so the order comes from those callbacks. Only after
 * the new score has settled does the flashing continue prompt appear, and taps are ignored until
 * it exists; after that a tap loads the start screen.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.Color;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_label_flashing;
import missiles.iplus32.ru.missiles.IP_3D.objects.ABC_float_2D;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Vector2D;

public class New_record_scene extends Scene {
    private int old_result =0;
    private int new_result =0;
    ABC_label_flashing text_press_eny_key =null;

    public New_record_scene(Game game, int old_result, int new_result) {
        super(game);

        PointF p  = new PointF(0,0);
        String result = String.valueOf(old_result);
        // r starts at minus the whole string's width, and each digit adds its own width both
        // before and after it is placed. The digits therefore end up centred on 0 with two widths
        // between centres: for three digits of width w the centres are -2w, 0 and 2w.
        float r =-ABC_float_2D.get_len_float(result);
        for (int i = 0; i < result.length(); i++) {
            r += ABC_float_2D.get_len_float(result.substring(i, i + 1));

            final ABC_float abc_float1 = new ABC_float(new PointF(r,p.y),
                    result.substring(i, i + 1),get_scene_time());
            // The sign of l picks the side a digit flies to. With the centre digit at 0, l is 0,
            // so that digit counts as being on the right.
            final float l = r;
            abc_float1.scale_to(2f, 0);
            // Fading to 0.99 over 3000 barely changes the digit. It acts as a hold before the
            // callback sends the digit away.
            abc_float1.alpha_to(0.99f, 3000, new Runnable() {
                @Override
                public void run() {
                    // The flight distance is random between 3 and 8. The angle is drawn from a
                    // 180-degree range and shifted by -90 or +90 depending on which side the digit
                    // is on.
                    float length = (float) Math.random() * 5 + 3;
                    Vector2D position = new Vector2D(abc_float1.get_position());
                    double angle = Math.random() * 180;
                    // the flight direction depends on which side of the centre the digit is
                    Vector2D target = position.move_coords_by_angle_and_length((float) (l < 0 ? angle - 90 : angle + 90), length);
                    abc_float1.move_to(target.toPointF(), 1000);
                    abc_float1.rotate_to((float) (Math.random() * 180 - 90), 1000);
                    abc_float1.alpha_to(0f, 1000, new Runnable() {
                        @Override
                        public void run() {
                            // Runs only after the fade to 0 has finished, so the digit is gone
                            // from view before die() is called.
                            abc_float1.die();
                        }
                    });
                }
            });
            add_object(abc_float1);
            r += ABC_float_2D.get_len_float(abc_float1.get_text());

        }

        final ABC_float abc_float =new ABC_float(p,String.valueOf(new_result),get_scene_time());

        // The new score starts transparent and ten times scaled. Growing it to 10.1 over 1000
        // changes almost nothing and serves as a delay before the fade-in and shrink.
        abc_float.alpha_to(0.0f,0);
        abc_float.scale_to(10, 0);
        abc_float.scale_to(10.1f,1000,new Runnable() {
            @Override
            public void run() {
                abc_float.alpha_to(1f,2000);
                abc_float.scale_to(2f,2000,new Runnable() {
                    @Override
                    public void run() {
                        // The prompt is created only once the new score has finished shrinking to
                        // scale 2. Its existence is the signal that mouse_up_event checks before
                        // leaving the scene.
                        text_press_eny_key =new ABC_label_flashing(new PointF(0,-2),get_context().getString(R.string.press_to_continue),get_scene_time());
                        text_press_eny_key.alpha_to(0.0f,0);
                        text_press_eny_key.alpha_to(1f,1000);
                        text_press_eny_key.set_color(Color.WHITE);
                        text_press_eny_key.start_time =get_scene_time();
                        add_object(text_press_eny_key);
                    }
                });
            }
        });

        add_object(abc_float);


    }

    @Override
    protected void load_objects(Game game) {

        // The congratulation header sits at y=4, with the smaller half-scale subtitle just below
        // it at y=3.
        add_object(new ABC_float(new PointF(0,4),get_context().getString(R.string.congratulations),get_scene_time()));
        ABC_float abc_float =
                new ABC_float(new PointF(0,3),get_context().getString(R.string.you_got_new_record),get_scene_time());
        abc_float.scale_to(0.5f,0);
        add_object(abc_float);
    }

    @Override
    public void scene_mind() {


    }
    @Override
    public void mouse_up_event(float x, float y,int pointer_id) {
        super.mouse_up_event(x, y,pointer_id);

        // A tap before the prompt exists does nothing, so the animation can't be skipped.
        if (text_press_eny_key!=null) {

            get_game().load_start_screen();

        }
    }

    @Override
    public int get_game_position_of_scene() {
        return 5;

    }

    @Override
    public Class[] preloaded_objects_array() {
        return  new Class[]{

        };
    }
}
