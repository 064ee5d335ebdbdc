/*
 * Parachute bonus drop: a parachute with an icon hanging under it falls across the scene, can be
 * hit by an explosion circle or a crossing line, and when applied delivers one of seven effects to
 * an air-defence unit or a city. The constructor builds the parent chain icon → parachute → bonus,
 * so moving the bonus carries both children; start then places it above the field and begins a
 * slow random descent. apply marks the bonus done and dispatches on its style. Most effects pick a
 * fallback target, or award points through bonus_out_empty_animation when none fits, and otherwise
 * run apply_bonus_animation, whose callback performs the effect and finally calls die.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

public class Bonus extends GameObject
{
    private static final String TAG = "iplus32";

    /**
     * Start of the parachute sway phase used by Render; set in the constructor and again by start.
     */
    public long init_time;

    /**
     * Effect styles used by apply. The random choice in the constructor only yields 0–4, or 0–5
     * with the city module; ROCKETS_ADD_DIRECT (6) must be passed in explicitly.
     */
    public static final int BONUS_ITEM_REPAIR_ZRK = 0;
    public static final int BONUS_ITEM_ROCKETS_ADD = 1;
    public static final int BONUS_ITEM_ZRK_UPGRADE = 2;
    public static final int BONUS_ITEM_REPAIR_CITY = 3;
    public static final int BONUS_ITEM_SHIELD = 4;
    public static final int BONUS_ITEM_SHIELD_CITY = 5;
    public static final int BONUS_ITEM_ROCKETS_ADD_DIRECT = 6;

    /**
     * Parachute child, parented to this bonus; it carries the sway rotation.
     */
    private Bonus_parashut parashut;
    /**
     * Icon child, parented to the parachute until apply_bonus_animation detaches it.
     */
    private Bonus_icons bonus_icon;



    /**
     * Chosen style, fixed after construction; apply dispatches on it.
     */
    private int _bonus_item_style;


    /**
     * Passing this style asks the constructor to choose a random one.
     */
    public static final int BONUS_ITEM_RANDOM = -1;


    public static final int STATE_NORMAL = 0;
    public static final int STATE_DONE = 1;
    /**
     * Switched to STATE_DONE by apply and never switched back in this class.
     */
    private int _state = Bonus.STATE_NORMAL;

    public int get_state()
    {
        return _state;
    }

    public void set_state(int state)
    {
        _state = state;
    }

    public boolean is_done()
    {
        return _state == STATE_DONE;
    }

    public Bonus(int bonus_item_style, Scene current_scene)
    {
        super(new PointF(0.0f, 10.0f), new PointF(1.0f, 1.0f), current_scene.get_scene_time());


        if(bonus_item_style == BONUS_ITEM_RANDOM)
        {
            // Truncating the product maps [0, 4.99) onto 0–4; e.g. 0.999 × 4.99 = 4.985 → 4, which
            // is BONUS_ITEM_SHIELD.
            bonus_item_style = (int) (Math.random() * 4.99f);

            if(Setup.get(current_scene.get_context()).get_reseachers().is_city_module())
            {
                // With the city module researched the draw is repeated over 0–5, so
                // BONUS_ITEM_SHIELD_CITY also becomes possible.
                bonus_item_style = (int) (Math.random() * 5.99f);
            }
        }

        _bonus_item_style = bonus_item_style;

        parashut = new Bonus_parashut(new PointF(0.0f, 0.0f), current_scene.get_scene_time());
        // Parachute is set to scale 2 with a zero second argument.
        parashut.scale_to(2.0f, 0);

        int new_style = _bonus_item_style;
        // The direct rocket bonus shows the same icon as the ordinary rocket bonus.
        if(_bonus_item_style == BONUS_ITEM_ROCKETS_ADD_DIRECT) new_style = BONUS_ITEM_ROCKETS_ADD;

        // Offset places the icon below the parachute in the parachute's own space.
        bonus_icon = new Bonus_icons(new PointF(0.1f, -3.8f), new_style, current_scene.get_scene_time());
        bonus_icon.scale_to(0.2f, 0);

        // Children must be parented before use so that transforms chain from the bonus down to the
        // icon.
        bonus_icon.set_parent(parashut);

        parashut.set_parent(this);

        init_time = current_scene.get_scene_time();
    }

    /**
     * Launches the drop; call it after construction and before the bonus is expected to fall.
     */
    public void start(Scene current_scene)
    {
        Log.d(TAG, "start: BONUS START!");

        // Resetting both times makes the sway start from zero at launch.
        system_time = init_time = current_scene.get_scene_time();

        // The zero-length move places the bonus at x in [−4, 4] and y in [6, 11].
        move_to(new PointF((float) (-4 + Math.random() * 8), (float) (6 + Math.random() * 5)), 0);

        // The descent targets x in [−4, 4] and y in [−9, −5] over 10,000 to 20,000 time units;
        // when the move's callback runs, the bonus dies only if it is below y = −4.
        move_to(new PointF((float) (-4 + Math.random() * 8), (float) (-5 - Math.random() * 4)), (long) (10000 + Math.random() * 10000), new Runnable()
        {
            @Override
            public void run()
            {
                if (get_position().y < -4)
                    die();
            }
        });
    }

    @Override
    public void Render(IP_Renderer renderer)
    {
        // One full sway cycle per 4000 units after the million division; e.g. elapsed
        // 1,000,000,000 → 1000 → 90° → angle 10, the widest tilt of ±10 degrees.
        float i = (float) ((system_time - init_time) / 1000000.0f / 4000.0f * 360.0f);
        float angle = (float) (10.0f * Math.sin(Math.toRadians(i)));

        parashut.rotate_to(angle, 0);

        // Only the children are drawn; the bonus itself has no 2D object.
        parashut.Render(renderer);
        bonus_icon.Render(renderer);
    }

    @Override
    public void update(Scene current_scene)
    {
        // The bonus updates first, then its children, so their own animations also advance each
        // frame.
        super.update(current_scene);

        parashut.update(current_scene);
        bonus_icon.update(current_scene);
    }




    @Override
    public Class get_object_2D()
    {
        return null;
    }


    /**
     * Hit test against an explosion circle. Eight points trace the canopy outline in units of the
     * current size, from the top arc down to 1.7 heights below the position; points[7] repeats
     * points[0], closing the shape. The seven consecutive segments are checked in order, and the
     * loop stops at the first one touching the circle.
     */
    public boolean check_object_inside_explotion(PointF position, float radius)
    {
        PointF p = get_position();
        PointF s = get_size();
        float scale = get_scale().x;
        boolean damaged = false;

        Vector2D[] points = new Vector2D[8];

        points[0] = new Vector2D(p.x - s.x / 2, p.y);
        points[1] = new Vector2D(p.x, p.y + s.y * 0.2f);
        points[2] = new Vector2D(p.x + s.x / 2, p.y);

        points[3] = new Vector2D(p.x + s.x / 1.2f, p.y - s.y * 0.5f);
        points[4] = new Vector2D(p.x + s.x / 2, p.y - s.y * 1.7f);
        points[5] = new Vector2D(p.x - s.x / 2, p.y - s.y * 1.7f);

        points[6] = new Vector2D(p.x - s.x / 1.2f, p.y - s.y * 0.5f);
        points[7] = new Vector2D(p.x - s.x / 2, p.y);


        for (int i = 0; i < points.length - 1; i++)
        {
            if (!damaged)
            {
                if (IPfunc.circleLineIntersect(points[i].x(), points[i].y(), points[i + 1].x(), points[i + 1].y(), position.x, position.y, radius))
                    damaged = true;
            }
            else break;
        }

        return damaged;
    }





    /**
     * The state becomes DONE before dispatch, so the bonus counts as used even if the effect finds
     * no target; a style outside 0–6 changes nothing else.
     */
    public void apply(Game_level_scene current_scene, AirDefense sel_zrk)
    {
        Log.d(TAG, "apply bonus: !!!!!!!!!!!!!!!!!!!!!11");

        set_state(Bonus.STATE_DONE);

        switch (_bonus_item_style)
        {
            case BONUS_ITEM_REPAIR_ZRK:
                restore_zrk(current_scene, sel_zrk);
                break;
            case BONUS_ITEM_ROCKETS_ADD:
                missiles_add(current_scene, sel_zrk);
                break;
            case BONUS_ITEM_ZRK_UPGRADE:
                upgrade_zrk(current_scene, sel_zrk);
                break;
            case BONUS_ITEM_REPAIR_CITY:
                repair_city(current_scene);
                break;
            case BONUS_ITEM_SHIELD:
                apply_shield(current_scene, sel_zrk);
                break;
            case BONUS_ITEM_SHIELD_CITY:
                apply_shield_city(current_scene, sel_zrk);
                break;
            case BONUS_ITEM_ROCKETS_ADD_DIRECT:
                missiles_add_direct(current_scene, sel_zrk);
                break;
        }
    }

    /**
     * Fallback when an effect has no target: the parachute shrinks over 200 units and the bonus
     * dies. The value returned by add_points, rather than the requested score, is shown as
     * floating text at the parachute's position.
     */
    public void bonus_out_empty_animation(final Game_level_scene current_scene, int score)
    {
        parashut.scale_to(0.0f, 200, new Runnable()
        {
            @Override
            public void run()
            {
                die();
            }
        });

        int final_score = current_scene.add_points(score);

        ABC_float_score float_score = new ABC_float_score(parashut.get_position(), String.valueOf(final_score), current_scene.get_scene_time());

        current_scene.add_object(float_score);
    }

    /**
     * Shared hand-off animation. The icon is detached from the parachute, keeping its current look
     * on screen; the parachute shrinks while the icon grows to 2 and fades out over 200 units.
     */
    public void apply_bonus_animation(final PointF final_pos, final Runnable action)
    {
                bonus_icon.clear_parent_and_keep_transform();

                parashut.scale_to(0.0f, 200);
                bonus_icon.scale_to(2.0f, 200);

                        bonus_icon.alpha_to(0.0f, 200, new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The effect runs only after the first fade, before the icon
                                // reappears at final_pos, scales back to 1 and fades in over 500
                                // units.
                                action.run();

                                bonus_icon.rotate_to(0, 0);
                                bonus_icon.move_to(final_pos, 0);
                                bonus_icon.scale_to(1.0f, 400);
                                bonus_icon.alpha_to(1.0f, 500, new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // A final 2000-unit fade-out ends with die, removing the
                                        // bonus.
                                        bonus_icon.alpha_to(0.0f, 2000, new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                die();
                                            }
                                        });
                                    }
                                });
                            }
                        });
    }

    /**
     * sel_zrk must not be null because it is dereferenced first. If it is destroyed, the first
     * intact unit in _air_defences order takes its place; with none left, 20 points are awarded
     * instead.
     */
    public void apply_shield(Game_level_scene current_scene, AirDefense sel_zrk)
    {
        if (sel_zrk.is_destroied())
        {
            sel_zrk = null;
            for (int i = 0; i < current_scene._air_defences.length; i++)
            {
                if (!current_scene._air_defences[i].is_destroied()) sel_zrk = current_scene._air_defences[i];
                if (sel_zrk != null) break;
            }
        }

        // only if all zrk's are DAMAGED
        if (sel_zrk == null)
        {
            bonus_out_empty_animation(current_scene, 20);
            return;
        }

        Tsound_lib.get(current_scene.get_context()).play_shield();

        final AirDefense sel_zrk_final = sel_zrk;
        final Game_level_scene level_scene = current_scene;

        apply_bonus_animation(sel_zrk.get_position(), new Runnable()
        {
            @Override
            public void run()
            {
                Shield s;

                Log.d(TAG, "APPLY BONUS SHIELD");

                boolean found = false;

                // Existing shields are searched newest first; a shield already guarding this unit
                // is upgraded instead of being stacked with a new one.
                for (int i = level_scene._shields.size() - 1; i >= 0; i--)
                {
                    s = null;

                    try
                    {
                        // If get throws, for example because the list shrank, s stays null and
                        // that index is skipped.
                        s = level_scene._shields.get(i);
                    }
                    catch (Exception ex)
                    {
                    }


                    if (s != null && s.get_protected_object() == sel_zrk_final)
                    {
                        found = true;
                        s.upgrade(level_scene.get_scene_time());
                        break;
                    }
                }

                if (!found)
                {
                    Log.d(TAG, "APPLY BONUS SHIELD 2");

                    Shield shield = new Shield(level_scene, sel_zrk_final);

                    level_scene.add_shield(shield);
                }


            }
        });
    }

    /**
     * Shields one intact city, preferring cities not yet shielded; with no intact city, 100 points
     * are awarded instead.
     */
    public void apply_shield_city(Game_level_scene current_scene, AirDefense sel_zrk)
    {
        ArrayList<Complex_City> targets = new ArrayList<>();

        for (int i = 0; i < current_scene._cities.length; i++)
        {
            if (!current_scene._cities[i].is_destroyed())
            {
                targets.add(current_scene._cities[i]);
            }
        }

        if (targets.size() == 0)
        {
            bonus_out_empty_animation(current_scene, 100);
            return;
        }

        // also filter already protected cities
        ArrayList<GameObject> protected_targets = current_scene.get_objects_under_shields();

        // Identity comparison against the objects currently under shields picks out the unshielded
        // cities.
        ArrayList<Complex_City> NOT_protected_targets = new ArrayList<>();

        boolean found;
        for (int i = 0; i < targets.size(); i++)
        {
            found = false;
            for (int j = 0; j < protected_targets.size(); j++)
            {
                if (protected_targets.get(j) == targets.get(i))
                {
                    found = true;
                    break;
                }
            }

            if (!found) NOT_protected_targets.add(targets.get(i));
        }

        // If every intact city is already shielded, the full list is kept, so the nearest city's
        // existing shield gets upgraded in the callback.
        if (NOT_protected_targets.size() > 0)
        {
            targets.clear();
            targets.addAll(NOT_protected_targets);
        }

        // and shield closest

        Complex_City closest_city = targets.get(0);
        // Picks the city nearest the selected unit, and ties keep the earlier city. sel_zrk must
        // be non-null here. The icon animation flies to the chosen city.
        float l = IPfunc.get_lenght(closest_city.get_position(), sel_zrk.get_position());

        for (int ii = 1; ii < targets.size(); ii++)
        {
            if (IPfunc.get_lenght(sel_zrk.get_position(), targets.get(ii).get_position()) < l)
            {
                l = IPfunc.get_lenght(sel_zrk.get_position(), targets.get(ii).get_position());
                closest_city = targets.get(ii);
            }
        }

        Tsound_lib.get(current_scene.get_context()).play_shield();

        final Game_level_scene level_scene = current_scene;
        final Complex_City closest_city_final = closest_city;

        apply_bonus_animation(closest_city_final.get_position(), new Runnable()
        {
            @Override
            public void run()
            {
                Shield s;

                Log.d(TAG, "APPLY BONUS SHIELD CITY");

                boolean found = false;

                for (int i = level_scene._shields.size() - 1; i >= 0; i--)
                {
                    s = null;

                    try
                    {
                        s = level_scene._shields.get(i);
                    }
                    catch (Exception ex)
                    {
                    }


                    // A matching shield is upgraded, and the search stops at the newest match.
                    if (s != null && s.get_protected_object() == closest_city_final)
                    {
                        found = true;
                        s.upgrade(level_scene.get_scene_time());

                        break;

                    }
                }

                if (!found)
                {
                    Log.d(TAG, "APPLY BONUS SHIELD 2");

                    Shield shield = new Shield(level_scene,closest_city_final);


                    level_scene.add_shield(shield);
                }


            }
        });
    }

    /**
     * Restores a randomly chosen destroyed city; when none is destroyed, 100 points are awarded
     * instead.
     */
    public void repair_city(Game_level_scene current_scene)
    {
        ArrayList<Complex_City> targets = new ArrayList<>();

        for (int i = 0; i < current_scene._cities.length; i++)
        {
            if (current_scene._cities[i].is_destroyed()) targets.add(current_scene._cities[i]);
        }

        if (targets.size() == 0)
        {
            bonus_out_empty_animation(current_scene, 100);
            return;
        }

        // random targets
        final Complex_City city = targets.get((int) (Math.random() * (targets.size() - 0.001f)));

        targets.clear();

        final Game_level_scene level_scene = current_scene;

        apply_bonus_animation(city.get_position(), new Runnable()
        {
            @Override
            public void run()
            {
                city.restore_all(level_scene);
            }
        });
    }

    /**
     * A destroyed unit, or one with no upgrade class, is replaced by the first intact upgradeable
     * unit in _air_defences order; with none, 50 points are awarded. The upgrade itself is left to
     * the scene in the callback.
     */
    public void upgrade_zrk(Game_level_scene current_scene, AirDefense sel_zrk)
    {
        if(sel_zrk.is_destroied() || sel_zrk.get_upgrade_class() == null)
        {
            sel_zrk = null;
            for(int i=0;i<current_scene._air_defences.length;i++)
            {
                if(!current_scene._air_defences[i].is_destroied() && current_scene._air_defences[i].get_upgrade_class() != null)  sel_zrk = current_scene._air_defences[i];

                if(sel_zrk!=null) break;
            }
        }

        // no intact zrk can be upgraded
        if (sel_zrk == null)
        {
            bonus_out_empty_animation(current_scene, 50);
            return;
        }

        Tsound_lib.get(current_scene.get_context()).play_bonus_uprade_zrk();

        final AirDefense sel_zrk_final = sel_zrk;
        final Game_level_scene level_scene = current_scene;

        apply_bonus_animation(sel_zrk.get_position(), new Runnable()
        {
            @Override
            public void run()
            {
                level_scene.upgrade_air_defence(sel_zrk_final, level_scene.get_context());
            }
        });
    }

    /**
     * Same fallback rule as apply_shield: the first intact unit replaces a destroyed one, and with
     * none, 20 points are awarded. The added count comes from the unit's own
     * get_bonus_missiles_count.
     */
    public void missiles_add(Game_level_scene current_scene, AirDefense sel_zrk)
    {
        if(sel_zrk.is_destroied())
        {
            sel_zrk = null;
            for(int i=0;i<current_scene._air_defences.length;i++)
            {
                if(!current_scene._air_defences[i].is_destroied()) sel_zrk = current_scene._air_defences[i];
                if(sel_zrk!=null) break;
            }
        }

        // only if all zrk's are DAMAGED
        if (sel_zrk == null)
        {
            bonus_out_empty_animation(current_scene, 20);
            return;
        }

        Tsound_lib.get(current_scene.get_context()).play_bonus_add_rockets();

        final AirDefense sel_zrk_final = sel_zrk;
        final Game_level_scene level_scene = current_scene;

        apply_bonus_animation(sel_zrk.get_position(), new Runnable()
        {
            @Override
            public void run()
            {
                sel_zrk_final.add_missiles(sel_zrk_final.get_bonus_missiles_count(level_scene.get_context()));
            }
        });
    }

    /**
     * Unlike missiles_add there is no fallback unit: a destroyed target makes the method return
     * with no animation and no points.
     */
    public void missiles_add_direct(Game_level_scene current_scene, AirDefense sel_zrk)
    {
        if(sel_zrk.is_destroied())
        {
            sel_zrk = null;
        }

        if (sel_zrk == null)
        {
            return;
        }

        Tsound_lib.get(current_scene.get_context()).play_bonus_add_rockets();

        final AirDefense sel_zrk_final = sel_zrk;
        final Game_level_scene level_scene = current_scene;

        apply_bonus_animation(sel_zrk.get_position(), new Runnable()
        {
            @Override
            public void run()
            {
                sel_zrk_final.add_missiles(sel_zrk_final.get_bonus_missiles_count(level_scene.get_context()));
            }
        });
    }

    /**
     * Targets a destroyed unit: if the given unit is intact, the first destroyed unit in
     * _air_defences order is used instead; a destroyed one is used as given. A null argument, or
     * no destroyed unit, awards 50 points.
     */
    public void restore_zrk(Game_level_scene current_scene, AirDefense zrk_to_repair)
    {
        if (zrk_to_repair != null)
        {
            if (!zrk_to_repair.is_destroied())
            {
                zrk_to_repair = null;
                for (int i = 0; i < current_scene._air_defences.length; i++)
                {
                    if (current_scene._air_defences[i].is_destroied()) zrk_to_repair = current_scene._air_defences[i];
                    if (zrk_to_repair != null) break;
                }
            }
        }

        // no destroyed zrk to repair
        if (zrk_to_repair == null)
        {
            bonus_out_empty_animation(current_scene, 50);
            return;
        }

        Tsound_lib.get(current_scene.get_context()).play_restore_zrk();

        final AirDefense zrk_to_repair_final = zrk_to_repair;
        final Game_level_scene level_scene = current_scene;

        apply_bonus_animation(zrk_to_repair.get_position(), new Runnable()
        {
            @Override
            public void run()
            {
                // Upgraded units are reset to their default kind through the scene, with any
                // exception printed; others are restored in place.
                if(zrk_to_repair_final.is_upgrated())
                {
                    try
                    {
                        level_scene.restore_air_defence_to_default(zrk_to_repair_final, level_scene.get_context());
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                else zrk_to_repair_final.restore(level_scene.get_context());
            }
        });
    }

    /**
     * Tests whether segment a1–a2 crosses the same eight-point canopy outline used by
     * check_object_inside_explotion, by passing the whole outline to IPfunc.check_cross.
     */
    public boolean check_object_cross_line(PointF a1, PointF a2)
    {
        PointF p = get_position();
        PointF s = get_size();
        float scale = get_scale().x;
        boolean damaged = false;

        Vector2D va1 = new Vector2D(a1);
        Vector2D va2 = new Vector2D(a2);

        Vector2D[] points = new Vector2D[8];

        points[0] = new Vector2D(p.x - s.x / 2, p.y);
        points[1] = new Vector2D(p.x, p.y + s.y * 0.2f);
        points[2] = new Vector2D(p.x + s.x / 2, p.y);

        points[3] = new Vector2D(p.x + s.x / 1.2f, p.y - s.y * 0.5f);
        points[4] = new Vector2D(p.x + s.x / 2, p.y - s.y * 1.7f);
        points[5] = new Vector2D(p.x - s.x / 2, p.y - s.y * 1.7f);

        points[6] = new Vector2D(p.x - s.x / 1.2f, p.y - s.y * 0.5f);
        points[7] = new Vector2D(p.x - s.x / 2, p.y);

        for (int i = 0; i < points.length - 1; i++)
        {
            if (!damaged)
            {
                if (IPfunc.check_cross(points,va1,va2))
                    damaged = true;
            }
            else break;
        }

        return damaged;
    }
}
