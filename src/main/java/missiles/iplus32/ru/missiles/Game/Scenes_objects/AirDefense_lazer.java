package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c200_destroyed_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

/**
 * Abstract unit that fires one laser beam per finger release. Subclasses supply the barrel
 * geometry, beam colour, width, flash index and burn time.
 */
public abstract class AirDefense_lazer extends AirDefense{
    private static final String TAG = "iplus32";

    Sight_field sf = null;
    private PointF 	last_sight_position = new PointF(0,0);					//позиция прицела при начале прицеливания
    private long 	last_fire_time = 0;										//время прошлого выстрела
	float 			old_rotate_time = 0;										//прошлый момент времени поворота ПУ в сторону точки
	boolean 		targeting_flag = true;										//вкл, выключить прицеливание
	boolean 		fireing_flag = false; //вкл, выкл стрельбу от лазер пушки
	Sight_laser 	tmp_sight = null;

	public abstract long 		get_fire_speed();							//скорость стрельбы в миллисекундах
	protected abstract PointF 	correct_position_by_gun_ungle(PointF p);	//точка на стволе ЗРК
	protected abstract float 	burrel_length();							//длина ствола, для того чтобы отображать ракеты подле ствола, а не внутри башни
	protected abstract PointF bullets_bag_offset();							//смещение точки крепления ракеты на стволе
	protected abstract PointF 	gun_angle_offset();							//корректировка x,y точки вращения башни ЗРК
	protected abstract int 		get_boom_period();								//время горения лазерного луча
	protected abstract int 		get_self_laser_flash_index();					//индекс под который прорисовывается вспышка лазерного луча
	protected abstract float[]	get_self_laser_color();						//цвет лазерного луча
	protected abstract float 	get_self_laser_width();						//ширина лазерного луча выраженная в долях от его нормального размера прорисовки

	private Missile_Lazer last_missile_laser = null; 						//Объект лазерной ракеты состояние которой сейчас отрабатывается

	public AirDefense_lazer(PointF p, PointF scale, Context c, long time) {
		super(p, scale, c, time);
	}

	public AirDefense_lazer(Context c) {

		super(c);
	}

	@Override
	public Missile new_Missile(PointF p, float a, PointF d, Context c, long time)
	{
		// All arguments are ignored. The beam takes this unit's own context and system_time, angle
		// 0 and scale 1,1.
		return new Missile_Lazer(p, 0, new PointF(1,1), context, system_time);
	}

	@Override
	protected String get_ad_weapon_name(Context c) {//название типа орудия
		return  c.getString(R.string.lazer_light);
	}

    @Override
    public float get_rockets_speed() {//величина скорости лазерных ракет

        // A throwaway beam built with a null context, only so get_speed can be read.
        Missile_Lazer tmp=new Missile_Lazer(new PointF(0,0), 0, new PointF(0,0), null, 0);

        return tmp.get_speed();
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

			// The upgrade class must declare a (PointF, PointF, Context, long) constructor. Any
			// reflection or restore failure returns null, just as a missing upgrade class does.
			ad = (AirDefense) cl.getDeclaredConstructor(PointF.class, PointF.class, Context.class, long.class).newInstance(p, new PointF(1,1), context, system_time);

			ad.set_upgrated();			//говорим что это апгрэйдная версия

			ad.restore(c);

		}catch (Exception ex){ex.printStackTrace(); return null;}

		return(ad);
	}

	@Override
	public void draw_sight(IP_Renderer ir)
	{
        if (sight==null) return;    //если нечего отображать

        // With no missiles left, the sight is removed at once and point_id is reset to -1.
        if (get_missiles_left() == 0) {//если ракеты кончились

            sight.die();                    //то убираем прицел полностью
            sight = null;
            point_id = -1;

        }else sight.Render(ir);        //или отрабатываем его место в цикле рендеринга

	}

	@Override
	public Class object_2d_destroied()
	{
		return AirDefense_c200_destroyed_2D.class;
	}

	@Override
	public void Render(IP_Renderer ir)//отображение объекта на экране
	{
		PointF s = get_position();
		PointF scale = get_scale();
        float r = get_rotation_angle();

		if (get_state() == STATE_DESTROYED)//если башню уничтожило
		{							    //прорисовываем разрушенную башню на земле
            // Nanoseconds are turned into 10-second steps cycling over 10 frames. For example, 25
            // s after time_start gives frame 2.
            int index =  (int)((System.nanoTime() - time_start) / 1000000f / 10000f) % 10;
            ir.get_object( get_object_2D() ).draw(ir, s.x, s.y, r, scale.x, scale.y, get_alpha(), index, 0);

		}else{
            // Gun angle is mapped to a turret frame: 0° gives frame 36 and 90° gives frame 18.
            int index = 36-Math.min(36, (int)((get_gun_angle()/180f)*37f));   //индекс в кадре, в котором развернуто ПУ

            // The fraction of the fire period since the last shot, as a percent. For example, with
            // a 1000 ms period and 1200 ms elapsed, 120 % 100 = 20, which is not below 15, so the
            // flash shows. The first 15% of each period shows no flash.
            boolean flashing =  ( fireing_flag && get_state()==STATE_READY_TO_FIGHT) ?
                    ( ((system_time - last_fire_time) / 1000000L / (float)get_fire_speed()) * 100 % 100 < 15 ) ? false : true //проверяем, идет ли стрельба
                    : false;

            int indexB = (flashing ? 1 : 0);   //индекс кадра вспышки выстрела

            ir.get_object( get_object_2D() ).draw(ir, s.x, s.y, r, scale.x, scale.y, get_alpha(), index, indexB);



        }

        draw_sight(ir);//отображаем прицел

        // Icon errors are logged so they never stop the rest of the frame.
        try{ render_missiles_icons(ir); }catch (Exception ex){ex.printStackTrace();}
	}

	@Override
	protected void fire(Scene s, final PointF d)
	{
		Log.d(TAG, "start laser FIRE!");

		Log.d(TAG, "STATE="+get_state());

		// FIREING means a beam is still burning. Only stop_targeting_and_fire moves the unit out
		// of it.
		if (get_state() == STATE_FIREING) return;

        long system_time = s.get_scene_time();	//текущее значение времени

        // For example, get_fire_speed() of 1500 gives 1,500,000,000 ns.
        long delay_time = get_fire_speed()*1000000L;	//минимальный интервал между выстрелами в наносекундах

        if ( system_time - last_fire_time < delay_time ) return;//если AD стреляла недавно, то уйти из функции

        // Set before the bag is checked, so an attempt with an empty bag still starts the
        // cooldown.
        last_fire_time = system_time;	//сохраняем время последнего выстрела ракеты

        final Missile_Lazer m = (Missile_Lazer) missiles_bag.get_missile_to_fire();//ссылка на новую ракету

        if (m == null)//если не получилось получить ракету
		{
			Log.d(TAG, "laser FIRE empty!");
			set_state(STATE_PREPARE);
			return;
		}

        set_state(STATE_FIREING); //состояние, что ракета уже вылетела

		//*** Setups

		m.move_to(correct_position_by_gun_ungle( get_position() ), 0);		//поставили ракету на ствол башни

        //*** Visualize laser fire

        final PointF scale		= m.get_scale();
		// Only the y scale (beam width) is animated; the x scale is kept.
		final PointF scale_0	= new PointF(scale.x, 0);		//нулевая ширина луча
		final PointF scale_x	= new PointF(scale.x, get_self_laser_width()*1.0f);		//полная ширина луча
		final PointF scale_x2	= new PointF(scale.x, get_self_laser_width()*0.99f);		//ширина луча к концу горения
		final PointF scale_0x	= new PointF(scale.x, 0);		//нулевая ширина луча при угасании

		m.update_prev(s);
		// The beam starts with zero width.
		m.scale_to(scale_0,0);										//сделали ракету не видимой

		get_self_laser_color();

		m.color_to(get_self_laser_color());

		// Kept so stop_targeting_and_fire can remove the beam when the chain ends.
		this.last_missile_laser = m;

        //*** Scheduling

        m.scale_to(scale_0,100, new Runnable()                      //зажигание ракеты
			{@Override public void run()
				{

                    m.scale_to(scale_x,500, new Runnable()          //полет ракеты
                    {@Override public void run() {

                        m.scale_to(scale_x2, get_boom_period(), new Runnable()//горение лазерного луча
                        {
							@Override public void run() {

                                m.scale_to(scale_0x, 100, new Runnable()      //сгорание ракеты
                                {@Override public void run()
									{
										stop_targeting_and_fire();  //лазер погас, прекращаем стрельбу
									}
								});

                            }
						});

                    }
					});

                }
			});

        // The beam runs from the sight start point saved in start_targeting to the release point
        // d.
        m.set_laser_angle_by_two_points(last_sight_position, d, this);

        s.add_object(m);                            //добавляем ракету для работы

		// The flash spot is created at the beam position, at full size 2 from the start, and tied
		// to the beam.
		Laser_flash lf=new Laser_flash(m.get_position(), get_self_laser_flash_index(), 0);//создаем точечное автономное пятно

		lf.scale_to(2f, 0);						//пятно сразу большое

		s.add_object(lf);						//добавляем точку в рабочий список сцены

		m.set_flashing_object(lf);

        //** play sounds
		Tsound_lib.get(context).play_misslie_laser();

		Log.d(TAG, "end laser FIRE!");
	}

	@Override
	public boolean is_autofire()//стреляет ли ЗРК сам по целям
	{
		return(false);
	}


	@Override
	public boolean mouse_down_on_ad(PointF p, int i, Scene s)
	{
		if (check_point_inside(p) == true)//если палец прикоснулся внутри прямоугольника, который занимает ЗРК
		{
			start_targeting(p, i, s);//включаем прицеливание

			return(true);
		}

		return(false);
	}

	//вызывается из управляющего метода multi touch event когда палец отрывается от экрана
	@Override
	public boolean mouse_up_on_ad(PointF p, int i, Scene s)
	{
		// Only the finger that started targeting can fire.
		if (sight_finger_id != i) return(false);//если это не тот палец, который управляет прицелом, то уйти из функции

		// A release within 3 units of the unit centre, or in any state but READY_TO_FIGHT, cancels
		// without firing.
		if (IPfunc.get_lenght(p, get_position()) < 3.0f || get_state() != STATE_READY_TO_FIGHT )	//если палец оторван на малом растоянии от центра башни, или состояние не позволяет
		{								//то отмена стрельбы
			stop_targeting();
			return(true);
		}

		stop_targeting();
		fireing_flag = true;	//включили стрельбу

		fire(s, p);

		return(true);
	}

	//когда юзер ведет пальцем по экрану, двигаем прицел
	@Override
	public void mouse_move_on_ad(PointF p, int i, Scene s)
	{
		if (i == sight_finger_id)
		{
			update_targeting_and_fireing(p, s);
		}


	}

	@Override
	public void set_gun_angle(float _angle)	//применение угла к стволу
	{
		// The angle is stored even when out of range or the bag is empty. Only moving the bag is
		// limited to 0..180.
		_gun_angle = _angle;

		try{
			if (missiles_bag.is_empty() == false)//если в стволе есть ракеты
			{
                if (_angle < 0) return;
                if (_angle > 180) return;

				Vector2D v = new Vector2D(get_position());

                PointF s = get_scale();

                // The bag is placed at position plus bullets_bag_offset, then moved burrel_length
                // along -angle, so it sits at the barrel end.
                v = v.plus( bullets_bag_offset() );

                v = v.move_coords_by_angle_and_length(-_angle, burrel_length());

				missiles_bag.move_to(v.toPointF(), 0);
				missiles_bag.rotate_to(-_angle, 0);
			}
		}catch (Exception ex){ex.printStackTrace();}

	}

    @Override
    //поворачивает пушку в сторону точки (x, y)
    public void rotate_gun_to_point(float x, float y, Scene s)
    {
        if (missiles_bag == null) return;

        if ( get_state() != STATE_READY_TO_FIGHT ) return;		//если AD не в состоянии стрельбы

        // A target below the unit is raised to its height, keeping the angle within the upper
        // half-plane.
        if (y < get_position().y) y = get_position().y;//не вращаем башню за пределы горизонта

        PointF p=get_position();
        p.set(p.x+gun_angle_offset().x, p.y+gun_angle_offset().y);                  //смещаем точку в центр вращения башни

        float angle=IPfunc.get_angle_between_two_points_and_horizontal(p, new PointF(x,y));//угол между точками и горизонталью

        Log.d(TAG, "rotate_gun_to_point: "+angle);

        angle=Math.max(0, Math.min(180, angle));                          //ограничили угол диапазоном 0..180

        float curspd = get_gun_angle();			//текущий угол ствола

        float elapsed_time = (float)(s.get_scene_time() - old_rotate_time) / (float)(get_targeting_speed() *1000000);	//доля прошедшего времени от времени поворота

        old_rotate_time = s.get_scene_time();							//запомнили время поворота

        elapsed_time = Math.min(elapsed_time, 1);						//ограничение сверху в 1

        // The angle is applied in one step with no gradual turn.
        set_gun_angle(angle);    //применили угол

    }

    //включает прицел при касании ЗРК
	void start_targeting(PointF p, int finger_id, Scene s)
	{
        PointF ap = get_position();

        ap.y -= 0.3f;	//прицел чуть ниже позиции ЗРК

        if (sight != null)	//если прицел уже существует
		{
			sight.die();	//то убираем его
			sight = null;
		}

		sight = new Sight_laser(ap, 0);

		// This becomes the start point of the next beam fired in fire().
		last_sight_position = ap;	//сохранили точку, которая нужна для расчетов

		sight_finger_id = finger_id;								//сохраняем ид указателя

		if (sf != null)													//если есть рабочий обьект
		{
			sf.die();													//убили
			sf = null;													//удалили
		}

		sf = new Sight_field(ap , s.get_scene_time(), this);	//дал ему позицию, что бы он сразу поставился в работу

		// The sight field is placed just ahead of this unit in the scene's object order.
		s.add_object_before(sf, this);				//добавили в работу

		targeting_flag = true;				//разрешение на наведение ПУ на текущий обьект прицела
	}

	//вызывается когда владелец пальца отрывает его от экрана
	public void stop_targeting()//выключает прицел
	{
		targeting_flag = false;	//прекращаем наведение ПУ
		sight_finger_id = -1;	//сбросили ид пальца

		if (sight != null)						//если прицел есть
		{
            // The field is cleared first so a new sight can be made at once while the old one
            // shrinks and then dies.
            final Sight_laser s_tmp = sight;					//ссылку для финального руна

			sight = null;							//убираем ссылку на прицел, он исчезнет анимацией

            s_tmp.scale_to(0.0f, 200, new Runnable()//уменьшили до нуля его
			{ @Override public void run(){ s_tmp.die(); } });
		}

		if (sf != null)											//если есть рабочий обьект
		{
			final Sight_field tmp_sf = sf;
			sf = null;

			tmp_sf.scale_to(0f, 250, new Runnable()			//запланировали, что бы он на конец уменьшения убил сам себя
			{
				@Override
				public void run()
				{
					tmp_sf.die();
				}
			});
		}
	}

	//вызывается при движении пальца: двигает прицел
	public void update_targeting_and_fireing(PointF p, Scene s)
	{
		if (sight != null)	//если прицел еще жив
		{
			sight.move_to(p, 0);//передвинули прицел в точку касания
		}

		if (get_state() == STATE_READY_TO_FIGHT)//если ЗРК готов к стрельбе
		{
			PointF p_corr = new PointF();//создали точку корректировочную

			p_corr = correct_position_by_gun_ungle( get_position() );//узнали точку на стволе
		}
	}

	@Override
	public void update(Scene s)
	{
		super.update(s);

		// Each frame, while targeting, the gun follows the sight position.
		if (targeting_flag == true)//если включено наведение, поворачиваем ПУ к прицелу
		{
			if (sight == null) return;

			PointF p=sight.get_position();

			rotate_gun_to_point(p.x, p.y, s);
		}
	}

	@Override
	public void boom(Scene s)
	{
		super.boom(s);

		// Ends targeting so no sight or field stays on screen after destruction.
		stop_targeting();
	}

	@Override
	public void die()
	{
		super.die();

		stop_targeting();
	}

	/**
	 * Runs at the end of the beam animation. The unit becomes 0 with an empty bag, otherwise 2,
	 * except that a destroyed unit keeps its state.
	 */
	public void stop_targeting_and_fire(){

        stop_targeting();
        fireing_flag = false;	//выключили стрельбу

        if (last_missile_laser!=null){                              //если лазер еще есть
            last_missile_laser.before_die();
            last_missile_laser.die();               //удаляем лазерный вектор
        }

        if ( missiles_bag.is_empty() ) { if (!is_destroied()) set_state(STATE_PREPARE); } else {// если ракеты кончились, то стрелять больше нельзя

            if (is_destroied()) return;

            set_state(STATE_READY_TO_FIGHT);
        }

        last_missile_laser = null;              //лазер погас

    }

    @Override
    public int get_missile_icon_index() {return 1;}

    @Override
    public int get_ad_type_index() {return 2;}
}
