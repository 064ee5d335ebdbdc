/*
 * Builds the purchase screen: a title, a back control, optional ad-removal offers and three point
 * packs. Each offer is a Runnable shared by a text label and one or more icon buttons, so clicking
 * either one starts the same Billing_class or MainActivity call. The ad offers are added only when
 * Billing_class reports that ads are shown. scene_mind is empty, so the screen responds only to
 * clicks.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.Color;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_start_screen_icons;
import missiles.iplus32.ru.missiles.IPbilling.Billing_class;
import missiles.iplus32.ru.missiles.MainActivity;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Shop_scene extends Scene {
    public Shop_scene(Game game) {
        super(game);
    }

    @Override
    protected void load_objects(final Game game) {

        add_object(new ABC_float(new PointF(0, 4), get_context().getString(R.string.purchases), get_scene_time()));


        // The back label plays the button click sound and then loads the start screen. Like every
        // clickable label in this scene, it sets set_update_profile_rect_flag(true) before getting
        // a click_action.
        final ABC_float abc_text_button_back =new ABC_float(new PointF(7.5f, -4), game.get_context().getString(R.string.back),1,get_scene_time());
        abc_text_button_back.scale_to(1f,0);
        add_object(abc_text_button_back);

        abc_text_button_back.set_update_profile_rect_flag(true);
        abc_text_button_back.click_action = new Runnable() {
            @Override
            public void run() {

                    Tsound_lib.get(get_context()).play_button_click();
                        get_game().load_start_screen();

            }
        };


        // When is_show_ads is false, only the back control and the point packs are shown.
        if (Billing_class.get(get_context()).is_show_ads()) {


            final Runnable ads_off = new Runnable() {
                @Override
                public void run() {

                    // Hands the scene's context to pay_ads_off, which starts the ad-removal
                    // purchase.
                    Billing_class.get(get_context()).pay_ads_off(get_context());


                }
            };
            // Casts the scene's context to MainActivity, so this offer needs the game to run
            // inside that activity; it passes null to show_video_ads_turn_off_ads_for_day.
            final Runnable ads_off_for_day = new Runnable() {
                @Override
                public void run() {

                    ((MainActivity) get_context()).show_video_ads_turn_off_ads_for_day(null);
                }
            };

            // The icon at x=7 and the label at x=6.5 share a row, and both run ads_off; the day
            // offer repeats this layout at y=-1.
            add_object(new Button_start_screen_icons(3, 0, new PointF(7,1), ads_off, get_scene_time()));
            final ABC_float b0 =new ABC_float(new PointF(6.5f, 1), get_context().getString(R.string.disable_ads),1,get_scene_time());
            b0.set_update_profile_rect_flag(true);
            b0.click_action = ads_off;

            b0.scale_to(0.5f,0);
            add_object(b0);

            add_object(new Button_start_screen_icons(3, 0, new PointF(7,-1), ads_off_for_day, get_scene_time()));

            final ABC_float b1 =new ABC_float(new PointF(6.5f, -1), get_context().getString(R.string.disable_ads_for_day),1,get_scene_time());
            b1.set_update_profile_rect_flag(true);
            b1.click_action = ads_off_for_day;

            b1.scale_to(0.5f,0);
            add_object(b1);

        }
        Runnable buy_30000 = new Runnable() {
            @Override
            public void run() {
                Billing_class.get(get_context()).buy_30000(get_context());

            }
        };
        // The point-pack labels are built with Color.WHITE and a time of 0, whereas the other
        // labels here get get_scene_time().
        ABC_float abc_float1=
        new ABC_float( new PointF(-6,2), get_context().getString(R.string.get_30000_points),Color.WHITE,0);
        abc_float1.scale_to(0.5f,0);
        abc_float1.set_update_profile_rect_flag(true);
        abc_float1.click_action = buy_30000;
        add_object(abc_float1);
        add_object(new Button_start_screen_icons(1,1,new PointF(-7,2),buy_30000,get_scene_time()));

        Runnable buy_100000 = new Runnable() {
            @Override
            public void run() {
                Billing_class.get(get_context()).buy_100000(get_context());

            }
        };
        ABC_float abc_float2=
                new ABC_float( new PointF(-6,0), get_context().getString(R.string.get_100000_points),Color.WHITE,0);
        abc_float2.scale_to(0.5f,0);

        abc_float2.set_update_profile_rect_flag(true);
        abc_float2.click_action = buy_100000;

        add_object(abc_float2);
        {
            // The 100000 pack gets two icons at x=-6.9 and x=-7.1, either side of the x=-7 used by
            // the other packs. Only the second icon sets
            // set_block_other_objects_on_background(true), and both run buy_100000.
            Button_start_screen_icons button_start_screen_icons = new Button_start_screen_icons(1, 1, new PointF(-6.9f, 0), buy_100000, get_scene_time());
            Button_start_screen_icons button_start_screen_icons1 = new Button_start_screen_icons(1, 1, new PointF(-7.1f, 0), buy_100000, get_scene_time());
            button_start_screen_icons1.set_block_other_objects_on_background(true);
            add_object(button_start_screen_icons);
            add_object(button_start_screen_icons1);
        }


        Runnable buy_300000 = new Runnable() {
            @Override
            public void run() {
                Billing_class.get(get_context()).buy_300000(get_context());

            }
        };
        ABC_float abc_float3=
                new ABC_float( new PointF(-6,-2), get_context().getString(R.string.get_300000_points),Color.WHITE,0);
        abc_float3.scale_to(0.5f,0);
        abc_float3.set_update_profile_rect_flag(true);
        abc_float3.click_action = buy_300000;
        add_object(abc_float3);
        // The 300000 pack uses icon arguments (2, 1), where the smaller packs use (1, 1).
        add_object(new Button_start_screen_icons(2, 1, new PointF(-7, -2), buy_300000, get_scene_time()));
    }

    @Override
    public void scene_mind() {

    }

    @Override
    public int get_game_position_of_scene() {
        return 14;
    }
    @Override
    public Class[] preloaded_objects_array() {
        return new Class[]{

        };
    }



}
