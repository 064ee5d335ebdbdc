package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c200_destroyed_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Radar_line_strip_2D;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;

/**
 * Radar unit with no missiles and no touch control. Each frame it records the flight line of every
 * live enemy for subclasses to draw.
 */
public abstract class AirDefense_radar extends AirDefense{

	private static final String TAG = "iplus32";							//тег для логов

	/**
	 * Set only by the four-argument constructor. The Context-only constructor leaves this false
	 * and strip_2D unset.
	 */
	protected boolean use_color_for_distance = false;						//влияет на рендеринг линий при пересечении на плоскости

    public class IPLines{

        public PointF dest = new PointF();	//конечная точка полета врага
        public PointF src = new PointF();	//стартовая точка самого врага

        public boolean updated = false;

        /**
         * Keeps the given PointF objects themselves in place of the ones created by the field
         * initialisers.
         */
        public IPLines(PointF p, PointF d) {	//создаем новую линию	input -> PointF p - текущая позиция врага PointF d - конечная точка его полета

            src = p;
            dest = d;

            updated = true;

        }

    }

    private long 	last_fire_time = 0;										//время прошлого выстрела
	float 			old_rotate_time = 0;										//прошлый момент времени поворота ПУ в сторону точки


	public AirDefense_radar(Context c) {

		super(c);
	}

	public AirDefense_radar(PointF p, PointF scale, Context c, long time) {
		super(p, scale, c, time);

		Setup STP = Setup.get(c);                                        //установки игры

		use_color_for_distance=STP.get_reseachers().get_radar_distance_bought();     //куплено ли отображение расстояния цветом

		strip_2D = new Radar_line_strip_2D(c);
	}

	@Override
	public Missile new_Missile(PointF p, float a, PointF d, Context c, long time)
	{
		// A radar never fires, so no missile is made.
		return null;
	}

	@Override
	protected String get_ad_weapon_name(Context c) {//название типа орудия
		return  c.getString(R.string.radar);
	}

	@Override
	public AirDefense upgrade(Context c)
	{
		Class cl = get_upgrade_class();

		if (cl == null) return null;

		AirDefense ad = null;
		try
		{
			PointF p = get_position();

			ad = (AirDefense) cl.getDeclaredConstructor(PointF.class, PointF.class, Context.class, long.class).newInstance(p, new PointF(1, 1), context, system_time);

			ad.set_upgrated();			//говорим что это апгрэйдная версия

			ad.restore(c);

		}catch (Exception ex){ex.printStackTrace(); return null;}

		return(ad);
	}

	@Override
	public void draw_sight(IP_Renderer mp) { }

	@Override
	public Class object_2d_destroied()
	{
		return AirDefense_c200_destroyed_2D.class;
	}



	public abstract void render_radar(IP_Renderer ir);

	Radar_line_strip_2D strip_2D;		//полосы для отрисовки линий

	@Override
	public void Render(IP_Renderer mp)//отображение объекта на экране
	{
		PointF s = get_position();

		PointF scale = get_scale();

		float r = get_rotation_angle();

		if (get_state() == STATE_DESTROYED)//если башню уничтожило
		{							    //прорисовываем разрушенную башню на земле

            int index =  (int)((System.nanoTime() - time_start) / 1000000f / 10000f) % 10;

			mp.get_object( get_object_2D() ).draw(mp, s.x, s.y, r, scale.x, scale.y, get_alpha(), index, 0);

		}else {

            // Cycles through frames 0..35 every 2000 ms of wall-clock time. For example, 500 ms
            // into a cycle gives frame 9.
            int i2 = (int) (System.currentTimeMillis() % 2000L / 2000f * 36f);

            int conditional = get_state();

            mp.get_object(get_object_2D()).draw(mp, s.x, s.y, r, scale.x, scale.y, get_alpha(), i2, 0);

        }

        render_radar(mp);

        try{ render_missiles_icons(mp); }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
	protected void fire(Scene s, PointF d)
	{
	}

	@Override
	public boolean is_autofire()//стреляет ли ЗРК сам по целям
	{return(false); }


	@Override
	public boolean mouse_down_on_ad(PointF p, int i, Scene s)
	{
		return false;
	}

	//вызывается из управляющего метода multi touch event когда палец отрывается от экрана
	@Override
	public boolean mouse_up_on_ad(PointF p, int i, Scene s)
	{
		return false;
	}

	//вызывается при движении пальца по экрану
	@Override
	public void mouse_move_on_ad(PointF p, int i, Scene s)
	{
	}

	@Override
	public void set_gun_angle(float _angle)	//применение угла к стволу
	{
	}

	@Override
	public void rotate_gun_to_point(float x, float y, Scene s)
	{
	}

    public void add_radar_lines(Scene mp)//обновление списка линий полета врагов
    {

        // mp must be a Game_level_scene. The cast sits outside the try, so a wrong scene type is
        // not caught here.
        Game_level_scene scene = (Game_level_scene)mp;

        try{

            // put replaces any earlier entry for the same enemy, so each enemy has at most one
            // line.
            for (int i=scene._enemies.size()-1; i>=0; i--)        //обновили начальные позиции
                { Enemy_object m = scene._enemies.get(i);

                if ( m.is_ready_to_die_flag() == true) continue;//пропускаем врагов, готовых умереть

                PointF s_p = m.get_position();
                PointF d_p = m._destanation_point;

                IPLines new_line = new IPLines(s_p, d_p);

                _radar_lines.put(m, new_line);
            }

            // Keys are copied to an array so entries can be removed without iterating the live
            // keySet.
            Enemy_object[] m = _radar_lines.keySet().toArray( new Enemy_object[ _radar_lines.size() ] );    //список всех врагов в таблице

            for (int i=0; i<m.length; i++){                                     //убираем врагов, готовых умереть

                if (m[i].is_ready_to_die_flag() == true) {

                    _radar_lines.remove(m[i]);                                  //то убираем его из таблицы

                }
            }

        }catch (Exception ex){ex.printStackTrace();}

    }

    /**
     * Keyed by the enemy object itself. Entries are dropped once the enemy is ready to die.
     */
    protected HashMap<Enemy_object, IPLines> _radar_lines = new HashMap<Enemy_object, IPLines>();	//линии полета врагов для расчета точек пересечения

	@Override
	public void update(Scene mp)
	{
		super.update(mp);

        // A destroyed radar stops refreshing lines; the entries it already holds stay in place.
        if (is_destroied()) return;

        add_radar_lines(mp);

    }

	@Override
	public void boom(Scene s)
	{
		super.boom(s);

	}

	@Override
	public void die()
	{
		super.die();


	}

	@Override
	protected int _default_missiles_count()
	{
		return(0);//у радара нет ракет
	}

	@Override
	public void restore(Context c)
	{
		super.restore(c);

		// After the base restore, any missiles are cleared so a radar always holds none.
		_missiles.clear();

		missiles_bag.restore();
	}

	@Override
	public int get_missile_icon_index() {return 1;}

	public long get_fire_speed() { return 0; }

	@Override
	public long get_targeting_speed() { return 0; } //скорость вращения ПУ
	@Override
	public long get_reload_speed() { return 0; } //скорость перезарядки
	@Override
	public float get_rockets_speed() { return 0; }//величина скорости ракеты
	@Override
	public int get_missile_points_cost() { return(0); }//стоимость ракеты в очках

	@Override
	public int get_rocket_kit_cost(){return(0);} //цена одного комплекта боезапасов

	@Override
	public int get_bonus_missiles_count(Context c) {return(0);}  //сколько бонусных ракет добавить к AD

	@Override
	public int get_missiles_capacity() {return(0);}    //вместимость AD в количестве ракет

	@Override
	public int get_ad_type_index() {return 3;}

	@Override
	public boolean can_reload() {return false;}

	protected abstract int get_radar_about();   //краткая информация об радаре

	@Override
	public ArrayList<String> information_about_short(Context c) {//краткая информация об ЗРК

		ArrayList<String> tmp = new ArrayList<String>();

		tmp.add(c.getString(R.string.ad_name)+": "+get_name(c));
		// get_radar_about returns a string resource id.
		tmp.add(	c.getString(get_radar_about()) );

		return(tmp);
	}

	protected abstract PointF correct_position_by_gun_ungle(PointF p);	//точка на стволе ЗРК

}
