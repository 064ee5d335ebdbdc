/*
 * Builds and runs the game's start menu: load_objects places every label, button and effect on the
 * scene once, and the base Scene then calls scene_mind repeatedly to keep the screen current. Most
 * controls are text or icon objects with a click_action Runnable that plays a click and asks the
 * Game to load another scene, or that flips a Setup option and rewrites its own label. scene_mind
 * reads the shared TableResults to refresh the high score and star count, and animates the world
 * place from its old value to its new one on a background thread. It also drops a decorative
 * rocket about every five seconds, while the remaining methods open a feedback dialog, open the
 * store page for rating, and handle a double back press to exit.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import missiles.iplus32.ru.missiles.BackgroundSound;
import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_label_flashing;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_start_screen_icons;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Button_texts;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Company_stars_icons;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ParticleSystem;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ParticleSystemEnemy;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Rocket_for_start_screen;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.TitleCity;
import missiles.iplus32.ru.missiles.Game.TableResults;
import missiles.iplus32.ru.missiles.History_rec;
import missiles.iplus32.ru.missiles.IP_3D.objects.ABC_float_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Button_start_screen_icons_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Button_texts_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.City_boom_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Company_stars_icons_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Dust_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_tomahawk_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.TittleCity_2D;
import missiles.iplus32.ru.missiles.IPbilling.Billing_class;
import missiles.iplus32.ru.missiles.MainActivity;
import missiles.iplus32.ru.missiles.Message_rec;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Start_scene extends Scene {
    /**
     * Log tag used by the place-change trace in scene_mind.
     */
    private static final String TAG = "game_tag";
    /**
     * Last high score written into the label by scene_mind; starting at 0 means the label text
     * from load_objects stays as it is until TableResults reports a different score.
     */
    int old_points = 0;
    /**
     * Created in load_objects and rewritten by scene_mind, so load_objects must run before
     * scene_mind.
     */
    private ABC_float high_score;
    /**
     * Both star fields stay null outside company mode, because load_objects creates them only
     * there.
     */
    private Company_stars_icons company_star_icon;
    private ABC_float company_star_count;
    /**
     * Public so other code can reach it; scene_mind inserts each new rocket before it with
     * add_object_before.
     */
    public TitleCity titleCity;
    /**
     * Copy of TableResults.old_place taken when the scene loads; scene_mind compares it with the
     * current value to detect a place change and to start the counting animation once for each
     * change.
     */
    private int old_world_place;
    private ABC_float place_in_the_world;
    /**
     * System.nanoTime of the last rocket spawn; scene_mind compares it with the current time to
     * space the rockets out.
     */
    long rocket_fly_time = 0;

    /**
     * The Game is passed up to Scene, which owns it and serves it back through get_game.
     */
    public Start_scene(Game game) {
        super(game);
    }

    @Override
    protected void load_objects(final Game game) {
        // Both particle systems take the scene time, like every other object here, so their
        // animations run on the scene clock.
        add_object(new ParticleSystem(get_scene_time()));
        add_object(new ParticleSystemEnemy(get_scene_time()));

        add_object(titleCity = new TitleCity(new PointF(0, -2.51f)));


        //---create title label
        ABC_float title_label = new ABC_float(new PointF(0, 2),
                get_context().getString(R.string.app_name_full), new PointF(2, 2), get_scene_time());
        // Rendered width is the glyph length of the text times the current x scale; with a
        // starting scale of 2, a length of 10 gives a width of 20.
        float title_width = ABC_float_2D.get_len_float(title_label.get_text()) * title_label.get_scale().x;

        // Only titles wider than 15 are shrunk. The new x scale is 15 / width * 2, so a width of
        // 20 gives a scale of 1.5 and a final width of 15, while the y scale stays at 2.
        if(title_width>15){
            long delay = 1000;
            // The flag is still false on the first load, because set_errors_offers_ideas_shown is
            // called later in this method; the shrink therefore waits 1000 on that load and
            // happens at once on later loads.
            if(game.is_errors_offers_ideas_shown()) delay = 0;
            title_label.scale_to(new PointF(15f/title_width*2f, 2), delay);
        }

        add_object(title_label);

        //-create points label
        Setup setup = Setup.get(game.get_context());
        // The label shows the saved point total from Setup; a tap opens the shop scene, and
        // set_update_profile_rect_flag is applied to each tappable label like this one.
        ABC_float points_label = new ABC_float(new PointF(-7.5f, 4.0f) ,game.get_context().getString(R.string.points) + " " + String.valueOf(setup.get_points()), -1, get_scene_time());
        points_label.set_update_profile_rect_flag(true);
        points_label.click_action = new Runnable() {
            @Override
            public void run() {
                get_game().load_shop_scene();
            }
        };

        add_object(points_label);

        //---add player name label
        ABC_float username_label = new ABC_float(new PointF(-7.5f, -3.8f) ,setup.get_username(), -1, get_scene_time());
        // Names longer than 10 characters are drawn at half size, with no delay, so they fit
        // beside the kit button.
        if(setup.get_username().length()>10) username_label.scale_to(0.5f, 0);
        add_object(username_label);
        username_label.set_update_profile_rect_flag(true);


        // A tap asks for a new player name and reloads the start screen once input is done, so
        // this label is rebuilt with the new name; the empty string is passed as the second
        // argument to input_player_name.
        username_label.click_action = new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get(get_context()).play_button_click();
                get_game().input_player_name(new Runnable() {
                    @Override
                    public void run() {
                        get_game().load_start_screen();
                    }
                }, "");
            }
        };


        //---kit button
        add_object(new Button_texts(Button_texts.BUTTON_KIT, new PointF(5.5f, -3.8f), new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get(get_context()).play_button_click();
                get_game().load_kit_scene();
            }
        }, get_scene_time()));

        //---help button
        add_object(new Button_texts(Button_texts.BUTTON_HELP, new PointF(0, -3.8f), new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get(get_context()).play_button_click();
                game.load_help_scene();
            }
        }, get_scene_time()));

        // Stays empty if the package lookup fails, and the version label then shows no text.
        String ver_text = "";
        try {
            // versionName is read from this app's own package info through the PackageManager.
            String ver = get_context().getPackageManager().getPackageInfo(get_context().getPackageName(), 0).versionName;
            ver_text = get_context().getString(R.string.ver) + " " + ver;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ABC_float version_label = new ABC_float(new PointF(7.5f, -4.4f), ver_text, 1, get_scene_time());
        // Scaled to 0.4 with no delay, as a small footnote in the corner.
        version_label.scale_to(0.4f, 0);
        add_object(version_label);


        //---game mode label
        String[] game_modes = new String[5];
        game_modes[0] = game.get_context().getString(R.string.easy_game);
        game_modes[1] = game.get_context().getString(R.string.medium_game);
        game_modes[2] = game.get_context().getString(R.string.hard_game);
        game_modes[3] = game.get_context().getString(R.string.company_game);
        game_modes[4] = game.get_context().getString(R.string.survival_game);
        // The saved game mode indexes this array directly, so its value must lie between 0 and 4
        // and follow the order in which the names are filled in above.
        final ABC_float change_game_mode_button = new ABC_float(new PointF(7.5f, 4.0f), game_modes[setup.get_game_mode()], 1, get_scene_time());
        change_game_mode_button.set_update_profile_rect_flag(true);
        change_game_mode_button.click_action = new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get(get_context()).play_button_click();
                get_game().load_change_game_mode_scene();
            }
        };
        add_object(change_game_mode_button);


        //---set high score label
        high_score = new ABC_float(new PointF(7.5f, 3.5f), get_context().getString(R.string.high_score) + " " + String.valueOf(get_game().tableResults.get_points()) , 1, get_scene_time());
        high_score.click_action = new Runnable() {
            @Override
            public void run() {

            }
        };

        // Alpha is set to 0 at once and then raised to 1 over 2000, so the high score fades in
        // when the scene opens.
        high_score.alpha_to(0.0f, 0);
        high_score.alpha_to(1, 2000);


        high_score.scale_to(0.5f, 0);
        add_object(high_score);



        // Star count and icon are created only in company mode.
        if(Setup.get(get_context()).get_game_mode() == Setup.GAME_MODE_COMPANY) {
            company_star_icon = new Company_stars_icons(12, new PointF(7.25f, 3.0f), null, get_scene_time());
            company_star_count = new ABC_float(new PointF(7.0f, 3.0f),String.valueOf(get_game().tableResults.get_stars_int()), 1, get_scene_time());
            company_star_icon.scale_to(0.5f, 0);
            company_star_count.scale_to(0.5f, 0);
            add_object(company_star_count);
            add_object(company_star_icon);
        }

        //---places in the world
        final Runnable places_in_the_world_action = new Runnable(){
            @Override
            public void run() {
                Tsound_lib.get(get_context()).play_button_click();
                get_game().load_places_in_the_world_scene();
            }
        };
        ABC_float place_label =  new ABC_float(new PointF(0f, -1.0f), get_context().getString(R.string.place_in_the_world), get_scene_time());
        place_label.click_action = places_in_the_world_action;
        place_label.set_update_profile_rect_flag(true);
        place_label.scale_to(0.5f, 0);

        // Both place labels start invisible and fade in over 1000.
        place_label.alpha_to(0, 0);
        place_label.alpha_to(1, 1000);

        add_object(place_label);

        String place_text = String.valueOf(get_game().tableResults.old_place);
        // The label text and old_world_place start from the same stored value, so scene_mind only
        // animates when TableResults later reports a different old_place.
        old_world_place = get_game().tableResults.old_place;
        place_in_the_world =  new ABC_float(new PointF(0f, -1.5f), place_text, get_scene_time());
        place_in_the_world.click_action = places_in_the_world_action;
        place_in_the_world.set_update_profile_rect_flag(true);

        place_in_the_world.alpha_to(0, 0);
        place_in_the_world.alpha_to(1, 1000);


        add_object(place_in_the_world);


        //---play button
        add_object(new Button_texts(Button_texts.BUTTON_PLAY, new PointF(0, 0), new Runnable() {
            @Override
            public void run() {
                Tsound_lib.get(get_context()).play_button_click();
                // The mode is read again at tap time, so a mode changed since this scene loaded
                // still picks the right game: company goes to level selection, survival to the
                // survival game, and every other mode to the normal game screen.
                if (Setup.get(get_context()).get_game_mode() == Setup.GAME_MODE_COMPANY) {
                    game.load_screen_select_company_level();
                }else if (Setup.get(get_context()).get_game_mode() == Setup.GAME_MODE_SURVIVAL) {
                    game.load_survival_game();
                }else {
                    game.load_screen_game();
                }
            }
        }, get_scene_time()));




        //---sound valume
        final ABC_float txt_sound_valume = new ABC_float(new PointF(-5.2f, 0), Setup.get(get_context()).get_sound_status(get_context()), get_scene_time());

        // Advances the saved sound setting in Setup, pushes the resulting volume and setup into
        // the sound library, and then rewrites the label from Setup so the text always matches the
        // stored state.
        Runnable change_sound_volume = new Runnable() {
            @Override
            public void run() {
                Setup.get(get_context()).change_sound_volume(get_context());
                Tsound_lib.get(get_context()).set_volume(Setup.get(get_context()).get_volume_sound());
                Tsound_lib.get(get_context()).update_setup(get_context());
                txt_sound_valume.setText(Setup.get(get_context()).get_sound_status(get_context()));

            }
        };


        // The icon button and the text label share one Runnable, so both change the sound setting
        // in the same way.
        Button_start_screen_icons sound_button = new Button_start_screen_icons(0, 0, new PointF(-7.0f, 0.0f), change_sound_volume, get_scene_time());
        txt_sound_valume.click_action = change_sound_volume;
        txt_sound_valume.set_update_profile_rect_flag(true);
        add_object(sound_button);
        add_object(txt_sound_valume);




        //---bg music volume
        final ABC_float txt_bg_music_status = new ABC_float(new PointF(-5.2f, -1f), Setup.get(get_context()).get_bg_music_status(get_context()), get_scene_time());

        // Advances the saved background music setting, lets BackgroundSound apply it, and
        // refreshes the label from Setup.
        Runnable change_music_volume = new Runnable() {
            @Override
            public void run() {
                Setup.get(get_context()).change_bg_volume(get_context());
                BackgroundSound.get(get_context()).change_volume(get_context());
                txt_bg_music_status.setText(Setup.get(get_context()).get_bg_music_status(get_context()));
            }
        };


        Button_start_screen_icons bg_music_button = new Button_start_screen_icons(1, 0, new PointF(-7.0f, -1f), change_music_volume, get_scene_time());
        txt_bg_music_status.click_action = change_music_volume;
        txt_bg_music_status.set_update_profile_rect_flag(true);
        add_object(bg_music_button);
        add_object(txt_bg_music_status);


        //---vibration status
        final ABC_float txt_vibration_status = new ABC_float(new PointF(-5.2f, -2f), Setup.get(get_context()).get_vibration_state(get_context()), get_scene_time());

        // Toggles vibration in Setup and rereads the label text from Setup rather than tracking it
        // locally.
        Runnable vibration_action = new Runnable() {
            @Override
            public void run() {
                Setup.get(get_context()).change_vibration_state(get_context());
                txt_vibration_status.setText(Setup.get(get_context()).get_vibration_state(get_context()));
            }
        };

        txt_vibration_status.click_action = vibration_action;
        txt_vibration_status.set_update_profile_rect_flag(true);

        Button_start_screen_icons vibration_button = new Button_start_screen_icons(0, 1, new PointF(-7.0f, -2f), vibration_action, get_scene_time());
        add_object(txt_vibration_status);
        add_object(vibration_button);







        //---ads off label
        if(Billing_class.get(get_context()).is_show_ads()) {

            add_object(new Button_start_screen_icons(3, 0, new PointF(7f, 0.5f), new Runnable() {
                @Override
                public void run() {
                    Billing_class.get(get_context()).pay_ads_off(get_context());
                }
            }, get_scene_time()));

            final ABC_label_flashing ads_off_label = new ABC_label_flashing(new PointF(6.5f, 0.5f), get_context().getString(R.string.disable_ads), 1, get_scene_time());
            ads_off_label.click_action = new Runnable() {
                @Override
                public void run() {
                    ads_off();
                }
            };

            ads_off_label.set_update_profile_rect_flag(true);

            // The label shrinks to 0.4 over 10000, then fades out over 1000 and removes itself
            // with die(), so the hint lasts only for the opening seconds of the scene; the rate-me
            // and write-me labels follow the same pattern.
            ads_off_label.scale_to(0.4f, 10000, new Runnable() {
                @Override
                public void run() {
                    ads_off_label.alpha_to(0.0f, 1000, new Runnable() {
                        @Override
                        public void run() {
                            ads_off_label.die();
                        }
                    });
                }
            });
            add_object(ads_off_label);
        }
        //---rate me label
        add_object(new Button_start_screen_icons(3, 1, new PointF(7f, -1f), new Runnable() {
            @Override
            public void run() {
                RateThisApp();
            }
        }, get_scene_time()));

        final ABC_label_flashing rate_me_label = new ABC_label_flashing(new PointF(6.5f, -1f), get_context().getString(R.string.rate_me), 1, get_scene_time());
        rate_me_label.click_action = new Runnable() {
            @Override
            public void run() {
                RateThisApp();
            }
        };

        rate_me_label.set_update_profile_rect_flag(true);
        rate_me_label.scale_to(0.4f, 10000, new Runnable() {
            @Override
            public void run() {
                rate_me_label.alpha_to(0.0f, 1000, new Runnable() {
                    @Override
                    public void run() {
                        rate_me_label.die();
                    }
                });
            }
        });
        add_object(rate_me_label);

        //---write message

        add_object(new Button_start_screen_icons(2, 0, new PointF(7f, -2.5f), new Runnable() {
            @Override
            public void run() {
                write_me();
            }
        }, get_scene_time()));


        try {
            // The flag is set before the labels are built, so this animation is shown at most once
            // per Game, and the flag also makes later title shrinks run without delay.
            if (!game.is_errors_offers_ideas_shown()) {
                game.set_errors_offers_ideas_shown();
                // All three labels start at the same spot with a scale of 0,0, so they stay
                // invisible until their chain grows them.
                final ABC_float errors_label = new ABC_float(new PointF(6f, -1.5f), get_context().getString(R.string.errors), new PointF(0, 0), get_scene_time());
                final ABC_float offers_label = new ABC_float(new PointF(6f, -1.5f), get_context().getString(R.string.offers), new PointF(0, 0), get_scene_time());
                final ABC_float ideas_label = new ABC_float(new PointF(6f, -1.5f), get_context().getString(R.string.ideas), new PointF(0, 0), get_scene_time());
                final ABC_float txts[] = {errors_label, offers_label, ideas_label};
                add_object(errors_label);
                add_object(offers_label);
                add_object(ideas_label);

                // each label pops up in turn and then flies into the write message button
                for (int i = 0; i < txts.length; i++) {
                    final int i2 = i;
                    txts[i].scale_to(0.01f, 500 + i * 700, new Runnable() {
                        @Override
                        public void run() {
                            txts[i2].scale_to(1.2f, 200, new Runnable() {
                                @Override
                                public void run() {
                                    txts[i2].scale_to(0.0f, 500);
                                    txts[i2].move_to(new PointF(7f, -2.5f), 1000);
                                }
                            });
                        }
                    });

                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }



        final ABC_label_flashing write_me = new ABC_label_flashing(new PointF(6.5f, -2.5f), get_context().getString(R.string.write_me), 1, get_scene_time());
        write_me.click_action = new Runnable() {
            @Override
            public void run() {
                write_me();
            }
        };

        write_me.set_update_profile_rect_flag(true);

        write_me.scale_to(0.4f, 10000, new Runnable() {
            @Override
            public void run() {
                write_me.alpha_to(0.0f, 1000, new Runnable() {
                    @Override
                    public void run() {
                        write_me.die();
                    }
                });
            }
        });
        add_object(write_me);


    }

    /**
     * Dialogs must be created on the Android UI thread, so the whole build runs inside
     * runOnUiThread on the Activity behind the context; this requires the context to be an
     * Activity.
     */
    public void write_me() {

        ((Activity)get_context()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(get_context());
                alert.setTitle(R.string.enter_your_message);
                final EditText input = new EditText(get_context());
                alert.setView(input);


                // The allowed character set is the drawable alphabet of ABC_float_2D in both lower
                // and upper case, so the typed text can be drawn by the game font.
                String vals = ABC_float_2D._abc;
                vals = vals.toLowerCase() + vals.toUpperCase();

                // characters to strip from the allowed alphabet
                String tomodify = "\"&'/\\";


                // Each of the five characters (double quote, ampersand, apostrophe, slash,
                // backslash) is removed wherever it occurs, because indexOf is repeated until no
                // copy is left.
                for (int j = 0; j < 5; j++) {
                    String ch = tomodify.substring(j, j + 1);
                    int index = vals.indexOf(ch);
                    while (index >= 0) {
                        vals = vals.substring(0, index) + vals.substring(index + 1, vals.length());
                        index = vals.indexOf(ch);
                    }
                }

                input.setText("");

                final String finalVals1 = vals;
                // Returning "" rejects the whole inserted chunk if any one character is outside
                // the allowed set, and returning null keeps the input unchanged; pasting "ab/"
                // therefore inserts nothing at all.
                input.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        for (int i = start; i < end; i++) {
                            if (finalVals1.indexOf(source.charAt(i)) < 0) {
                                return "";
                            }
                        }
                        return null;
                    }
                }});

                alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Whatever text is present is recorded, including an empty string, and a
                        // thank-you toast is shown.
                        String value = input.getText().toString();

                        Message_rec.new_record(get_context(), value);
                        Toast.makeText(get_context(), R.string.thanks, Toast.LENGTH_SHORT).show();
                    }
                });

                // Cancel closes the dialog without storing anything.
                alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

                alert.show();
            }
        });

    }

    @Override
    public void scene_mind() {
        // Both blocks below skip all work until TableResults exists and reports that its data has
        // been updated.
        TableResults tableResults = get_game().tableResults;
        if(tableResults!=null){
            if (tableResults.is_data_updated()){
                // The label is rewritten only when the score differs from the last one shown,
                // which avoids setting the same text again on every call.
                if(get_game().tableResults.get_points() != old_points){
                    high_score.setText(get_context().getString(R.string.high_score) +  " " + String.valueOf(tableResults.get_points()));
                    old_points = tableResults.get_points();
                    // company_star_count exists only when load_objects ran in company mode, and it
                    // is touched here only under the same test.
                    if(Setup.get(get_context()).get_game_mode() == Setup.GAME_MODE_COMPANY)
                    {
                        company_star_count.setText(String.valueOf(tableResults.get_stars_int()));

                    }
                }
            }
        }

        if(tableResults!=null) {
            if (tableResults.is_data_updated()){
                // old_world_place is replaced before the animation starts, so later calls see no
                // difference and do not start a second animation for the same change.
                if (old_world_place != get_game().tableResults.old_place){
                    Log.d(TAG, "SCENE MIND data updated");
                    Log.d(TAG, "old place = " + String.valueOf(old_world_place));
                    Log.d(TAG, "new place = " + String.valueOf(get_game().tableResults.old_place));

                    final int old_world_place_final = old_world_place;
                    old_world_place = get_game().tableResults.old_place;

                    // Fading to 0.99 over 1000 is used as a one-second delay before the callback;
                    // the callback checks again that the stored place still differs from the
                    // captured old value.
                    place_in_the_world.alpha_to((float) 0.99, 1000, new Runnable() {
                        @Override
                        public void run() {
                            if (get_game().tableResults.old_place != old_world_place_final) {
                                // count the place label from the old value to the new one over 5 seconds
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int start_place = old_world_place_final;
                                        int new_place = get_game().tableResults.new_place;

                                        // With a larger new place, the label is updated every step
                                        // and a copy of the previous number drops away; with a
                                        // smaller one, the label pulses on each change; when the
                                        // places are equal neither branch runs and only the save
                                        // below happens.
                                        if (new_place > start_place) {


                                            int label_place = start_place;

                                            long start_time_work = get_scene_time();
                                            // The end time is five seconds of scene time, with
                                            // scene time counted in units that the divisions by
                                            // 1000000 and then 5000 below turn into a five-second
                                            // fraction.
                                            long finish_mili = start_time_work + 5000 * 1000000L;


                                            // The loop sleeps 1000 ms per step, so it updates the
                                            // label about five times before the time runs out.
                                            while (get_scene_time() < finish_mili) {
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }

                                                // Elapsed time is converted with integer division,
                                                // turned into a fraction of the five seconds, and
                                                // multiplied by the distance; from 100 to 150, a
                                                // point two seconds in gives 0.4 * 50 = 20, so the
                                                // label shows 120.
                                                float locale_coef = ((float) ((get_scene_time() - start_time_work) / 1000000) / 5000) * (new_place - start_place);
                                                // Math.min keeps the shown value from passing
                                                // new_place, however late the last sleep ends.
                                                int loc_place = (int) Math.min(start_place + locale_coef, new_place);

                                                String text = String.valueOf(loc_place);
                                                place_in_the_world.setText(text);

                                                if (label_place != loc_place) {
                                                    // The old number is drawn at the place label's
                                                    // height, sinks by 2 over 1000 while fading from 0.5
                                                    // to 0, and then removes itself.
                                                    final ABC_float place_fall = new ABC_float(new PointF(0, place_in_the_world.get_position().y),
                                                            String.valueOf(label_place), 0, get_scene_time());
                                                    place_fall.move_to_y(place_in_the_world.get_position().y - 2, 1000);
                                                    place_fall.alpha_to(0.5f, 0);
                                                    place_fall.alpha_to(0, 1000, new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            place_fall.die();
                                                        }
                                                    });

                                                    add_object(place_fall);

                                                    label_place = loc_place;
                                                }
                                            }
                                            // Setting the final value after the loop ensures the
                                            // label ends on new_place even if the last step fell
                                            // short of it.
                                            place_in_the_world.setText(String.valueOf(new_place));
                                        } else if (new_place < start_place) {

                                            int label_place = start_place;

                                            long start_time_work = get_scene_time();
                                            long finish_mili = start_time_work + 5000 * 1000000L;


                                            while (get_scene_time() < finish_mili) {
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }

                                                float locale_coef = ((float) ((get_scene_time() - start_time_work) / 1000000) / 5000) * (new_place - start_place);
                                                // In this falling branch the coefficient is
                                                // negative, and Math.max stops the value at
                                                // new_place; from 150 to 100, two seconds in gives
                                                // 150 - 20 = 130.
                                                int loc_place = (int) Math.max(start_place + locale_coef, new_place);

                                                if (loc_place != label_place) {
                                                    String text = String.valueOf(loc_place);
                                                    place_in_the_world.setText(text);
                                                    // The label grows to 1.3 over 300 and then returns
                                                    // to 1 over 400, giving one pulse for each new
                                                    // value.
                                                    place_in_the_world.scale_to(1.3f, 300, new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            place_in_the_world.scale_to(1f, 400);
                                                        }
                                                    });

                                                    label_place = loc_place;
                                                }
                                            }

                                            // A last, slightly longer pulse is played only if the
                                            // loop ended before the label reached new_place.
                                            if (new_place != label_place) {
                                                String text = String.valueOf(new_place);
                                                place_in_the_world.setText(text);
                                                place_in_the_world.scale_to(1.3f, 500, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        place_in_the_world.scale_to(1f, 400);
                                                    }
                                                });
                                            }
                                        }


                                        // Storing new_place as old_place and saving it makes the
                                        // next start screen begin from the reached place instead
                                        // of counting again.
                                        get_game().tableResults.old_place = new_place;
                                        get_game().tableResults.save_data_to_pref(get_context());

                                    }
                                }).start();
                            }
                        }
                    });
                }
            }
        }


        // 5000000000 nanoseconds of System.nanoTime is five seconds between rocket spawns.
        if (System.nanoTime() - rocket_fly_time > 5000000000l){
            // Each rocket starts at a random x from -8 to 8 and a random y from 8 to 13, with a
            // random angle, and flies to a random x from -8 to 8 and a y from -4 to -3.
            Rocket_for_start_screen rocket_for_start_screen = new Rocket_for_start_screen(new PointF( (float) (-8.0f + Math.random()*16f),
                    (float) (8 + Math.random()*5)), (float) (360 * Math.random()), get_scene_time());
            rocket_for_start_screen.fly_to_target( (float) (-8.0f + Math.random()*16f),(float) (-4.0f + Math.random()*1f), this);
            // Inserting before titleCity places the rocket ahead of the city in the object list,
            // which controls their drawing order.
            add_object_before(rocket_for_start_screen, titleCity);

            rocket_fly_time = System.nanoTime();
        }
    }

    @Override
    protected void onBackPressed() {
        // A press more than 3000 ms after the last recorded one only shows the toast on the UI
        // thread and records the time; a second press within 3000 ms exits.
        if(System.currentTimeMillis() - last_back_pressed_time>3000){
            ((MainActivity) get_context()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(get_context(), R.string.press_back_again_to_exit_game, Toast.LENGTH_SHORT).show();
                }
            });
            // last_back_pressed_time comes from Scene and is not declared here.
            last_back_pressed_time = System.currentTimeMillis();
        }else {
            try {
                // The exit is recorded in the history first; System.exit is called inside the try
                // and again after it, so the process still exits if recording throws.
                History_rec.new_record(get_context(), "exit game from screen " + this.getClass().getName());
                System.exit(0);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            System.exit(0);
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Class[] preloaded_objects_array() {
        // Returns the 2D object classes that this scene hands to the Scene base through
        // preloaded_objects_array.
        return new Class[] {
                TittleCity_2D.class,

                ABC_float_2D.class,

                Button_texts_2D.class,

                Company_stars_icons_2D.class,
                Button_start_screen_icons_2D.class,

                Enemy_rocket_tomahawk_2D.class,
                City_boom_2D.class,
                Dust_2D.class
        };
    }

    @Override
    public int get_game_position_of_scene() {
        // Fixed value that this scene reports to the base class for its game position.
        return 1;
    }

    private void ads_off() {
        // Starts the same ads-off purchase as the ads icon does.
        Billing_class.get(get_context()).pay_ads_off(get_context());
    }

    /**
     * Starting the activity is itself the test: it returns true when the start succeeds and false
     * only on ActivityNotFoundException; other exceptions are passed on to the caller.
     */
    private boolean isActivityStarted(Intent aIntent) {
        try
        {
            get_context().startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Opens the app's store page for rating, first through the market scheme and then through the
     * web address of the same page.
     */
    public void RateThisApp(){
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=missiles.iplus32.ru.missiles"));
        boolean marketFound = false;


        // Find the Google Play app
        if (isActivityStarted(rateIntent)) {
            marketFound = true;
        }


        // If Google Play app isn't found, use a web browser
        if (marketFound != true) {
            // The same Intent is reused with only its data replaced, so it still uses ACTION_VIEW,
            // this time with a regular web address.
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=missiles.iplus32.ru.missiles"));

            if(isActivityStarted(rateIntent)){
                marketFound = true;
            }
        }

        // if Play Market doesn't exist
        if(marketFound != true){
            Toast.makeText(get_context(), R.string.cant_open_play_market, Toast.LENGTH_SHORT).show();
        }
    }
}
