/*
 * Base for on-screen objects that animate position, scale, rotation, alpha and RGBA color toward
 * target values, follow an optional parent, hit-test touches and schedule their own removal. Each
 * *_to call records a target, a start time taken from system_time and a period in the same units,
 * and the matching getter interpolates lazily whenever it is read. On reaching the target, the
 * getter snaps the stored base value and runs a one-shot end action. update copies the scene clock
 * into system_time, then refreshes the world-space corner rectangle and the optional profile
 * polygon, which the touch and crossing checks read. With a parent set, the getters combine the
 * parent's values with this object's own: positions are offset, scales and colors multiplied,
 * angles added.
 */
package missiles.iplus32.ru.missiles.Game;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Profile_lines_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Vector2D;

public abstract class GameObject {
    private static final String TAG = "iplus32";

    /**
     * Run by set_color_and_action after the color change; separate from click_action, which
     * mouse_up runs.
     */
    public Runnable action_after_click;
    private int personal_sound=0;
    public void set_personal_sound(int sound_id){
        personal_sound=sound_id;
    }
    /**
     * Settled alpha; get_alpha interpolates from it toward _destanation_alpha and overwrites it on
     * arrival.
     */
    private float alpha= 1;
    /**
     * Settled RGBA color, channels in 0..1 as the int overloads divide by 255; animations start
     * from it, and it is replaced only when the target is reached. Its length of 4 is what
     * set_color checks input against.
     */
    protected float[] _color={1,1,1,0};
    /**
     * Target of the color animation; color_to stores the caller's array itself, so later writes to
     * that array move the target.
     */
    protected float[] _destanation_color={1,1,1,0};

    /**
     * Reads at system_time, so it reflects the clock last set by init or update.
     */
    public float[] get_color() {
        return get_color(this.system_time);
    }

    /**
     * Own color without the parent factor, at time_of_frame; same logic as the parentless branch
     * of get_color(long), which calls it when a parent exists.
     */
    private float[] get_color_private(long time_of_frame){
        float[] result=new float[_color.length];
        for(int i=0;i<_color.length;i++){
            result[i]=_color[i];
        }
        // Exact float equality: an animation counts as running until every channel equals its
        // target.
        boolean color_arrive=true;
        for(int i=0;i<_color.length;i++){
            color_arrive=color_arrive&&(_destanation_color[i]==_color[i]);
        }
        if(!color_arrive){
            float [] arrived_color=new float[_color.length];
            for(int i=0;i<_color.length;i++){
                float old_part=_color[i];
                float new_part=_destanation_color[i];
                long begin_time=this.color_start_time;
                long d_time=this.color_period;
                // Each channel is interpolated separately from the settled color, with the shared
                // start time and period.
                float new_p=IPfunc.move_value_in_time(old_part,new_part,begin_time,d_time,time_of_frame);
                arrived_color[i]=new_p;
            }{
                boolean color_final_arrive=true;
                for(int i=0;i<_color.length;i++){
                    color_final_arrive=color_final_arrive&&(_destanation_color[i]==arrived_color[i]);
                }
                // On arrival the target becomes the settled color, so later calls take the else
                // branch; the action is cleared before it runs, so a color_to called inside it can
                // install a new action without it being wiped.
                if(color_final_arrive){
                    set_color(_destanation_color);
                    if (this.action_on_color_end !=null){
                        Runnable temp=this.action_on_color_end;
                        this.action_on_color_end =null;
                        temp.run();
                    }
                }
            }
            for(int i=0;i<_color.length;i++){
                result[i]= arrived_color[i];
            }
            return result;
        }else{
            // Already at target: a pending end action still fires here, which is how color_to with
            // an unchanged color runs its action at once.
            if (this.action_on_color_end !=null){
                Runnable temp=this.action_on_color_end;
                this.action_on_color_end =null;
                temp.run();
            }
            return result;
        }

    }
    /**
     * Every path returns a new array, never _color itself.
     */
    public float[] get_color(long time_of_frame) {
        float[] result=new float[_color.length];
        for(int i=0;i<_color.length;i++){
            result[i]=_color[i];
        }
        // With a parent the result is a channel-wise product, e.g. parent (1,0.5,1,1) times own
        // (0.8,0.8,0.8,1) gives (0.8,0.4,0.8,1); the parent is read at its own system_time, not
        // time_of_frame.
        if(this.get_parent_link()!=null){
            float[] parent_color=this.get_parent_link().get_color();
            float[] my_color=this.get_color_private(time_of_frame);
            float[] summary_color=new float[_color.length];
            for(int i=0;i<_color.length;i++){
                summary_color[i]=(parent_color[i]* my_color[i]);
            }
            return summary_color;
        }else {
            boolean color_arrive=true;
            for(int i=0;i<_color.length;i++){
                color_arrive=color_arrive&&(_destanation_color[i]==_color[i]);
            }
            if(!color_arrive){
                float [] arrived_color=new float[_color.length];
                for(int i=0;i<_color.length;i++){
                    float old_part=_color[i];
                    float new_part=_destanation_color[i];
                    long begin_time=this.color_start_time;
                    long d_time=this.color_period;
                    float new_p=IPfunc.move_value_in_time(old_part,new_part,begin_time,d_time,time_of_frame);
                    arrived_color[i]=new_p;
                }{
                    boolean color_final_arrive=true;
                    for(int i=0;i<_color.length;i++){
                        color_final_arrive=color_final_arrive&&(_destanation_color[i]==arrived_color[i]);
                    }
                    if(color_final_arrive){
                        set_color(_destanation_color);
                        if (this.action_on_color_end !=null){
                            Runnable temp=this.action_on_color_end;
                            this.action_on_color_end =null;
                            temp.run();
                        }
                    }
                }
                for(int i=0;i<_color.length;i++){
                    result[i]= arrived_color[i];
                }
                return result;
            }else{
                if (this.action_on_color_end !=null){
                    Runnable temp=this.action_on_color_end;
                    this.action_on_color_end =null;
                    temp.run();
                }
                return result;
            }
        }
    }
    /**
     * Duration and start of the color animation, in the units of system_time.
     */
    long color_period=0;
    long color_start_time=0;
    /**
     * One-shot callback for the end of the color animation; cleared before it runs.
     */
    Runnable action_on_color_end=null;
    public void color_to(float[] destanation_color, long period_ms, Runnable _action_on_color_end) {
        this._destanation_color = destanation_color;
        // periods are stored in nanoseconds
        this.color_period = (period_ms * 1000 * 1000);
        this.color_start_time = this.system_time;
        this.action_on_color_end = _action_on_color_end;
        // Evaluates once at the start time so an end action fires immediately when the color
        // already equals the target; the returned array itself is discarded.
        float[] color = this.get_color(this.color_start_time);
    }
    public void color_to(float[] destanation_color, long period_ms) {
        color_to(destanation_color,period_ms,null);


    }
    /**
     * Period 0 with no action.
     */
    public void color_to(float[] destanation_color) {
        color_to(destanation_color,0);


    }

    /**
     * Unpacks an Android ARGB int into the RGBA float order used here, e.g. 0x80FF0000 gives {1,
     * 0, 0, 128/255 ≈ 0.502}.
     */
    public void color_to(int color_100p, long period_ms,Runnable action) {
        color_to(new float[]{Color.red(color_100p) / 255.0f, Color.green(color_100p) / 255.0f, Color.blue(color_100p) / 255.0f, Color.alpha(color_100p) / 255.0f},period_ms,action);
    }
    public void color_to(int color_100p, long period_ms) {
        color_to(color_100p,period_ms,null);
    }

    /**
     * Arrays whose length differs from _color are ignored; values are copied, so the caller keeps
     * its array. The target is left alone, so if it differs the next get_color keeps interpolating
     * from this new base.
     */
    public void set_color(float[] color) {
        if (color.length != this._color.length) {
            return;
        }
        for(int i=0;i<_color.length;i++){
            _color[i]=color[i];
        }
    }
    /**
     * Packs the current, parent-combined color back into ARGB; the casts truncate, so 0.5 becomes
     * 127.
     */
    public int get_color_int() {
        float [] color=get_color();
        return Color.argb((int) (color[3] * 255), (int) (color[0] * 255), (int) (color[1] * 255), (int) (color[2] * 255));
    }

    public void set_color(int color_100p) {
        set_color(new float[]{Color.red(color_100p) / 255.0f, Color.green(color_100p) / 255.0f, Color.blue(color_100p) / 255.0f, Color.alpha(color_100p) / 255.0f});
    }

    /**
     * World-space profile polygon, rebuilt by update_profile_points from relative_profile.
     */
    private Vector2D[] profile_points =null;
    /**
     * Profile in local coordinates around the center, built by set_profile_relative.
     */
    private Vector2D[] relative_profile=null;
    /**
     * Transform used for the last profile rebuild; update_profile_points skips work when it
     * repeats.
     */
    private PointF profile_old_pos=new PointF(0,0);
    private PointF profile_old_scale=new PointF(0,0);
    private float profile_old_angle=0;
    /**
     * Local corners of the hit rectangle around the center, from size or from the profile's
     * bounding box.
     */
    public  Vector2D[] corners_src={new Vector2D(0,0),new Vector2D(0,0),new Vector2D(0,0),new Vector2D(0,0)};

    /**
     * World-space corners after scale, rotation and translation; read by check_point_inside,
     * check_cross_rect and Render_rect. They stay (0,0) until change_rect runs with the update
     * flag on.
     */
    private Vector2D[] corners_dst={new Vector2D(0,0),new Vector2D(0,0),new Vector2D(0,0),new Vector2D(0,0)};
    /**
     * Cache of the transform last applied to the corners.
     */
    private PointF corners_old_pos=new PointF(0,0);
    private PointF corners_old_scale=new PointF(0,0);
    private float corners_old_angle=0;
    /**
     * Only stored and returned here; its effect lives in the code that reads it.
     */
    boolean _block_other_objects_on_background = false;

    public void set_block_other_objects_on_background(boolean block) {
        _block_other_objects_on_background = block;
    }

    public boolean is_block_other_objects_on_background(){
        return _block_other_objects_on_background;
    }
    /**
     * Latched removal flag; once true it stays true unless set_die_flag clears it.
     */
    private boolean _ready_to_die_flag = false;
    /**
     * A delayed death from die(int) turns the flag on at the first call where system_time is
     * strictly past die_time_start; a die_time_start of 0 means none is scheduled.
     */
    public boolean is_ready_to_die_flag() {
        if (!_ready_to_die_flag) {
            if (this.die_time_start > 0) {
                if (this.system_time > this.die_time_start) {
                    _ready_to_die_flag = true;
                }else{
                    _ready_to_die_flag = false;
                }
            }

        }
        return _ready_to_die_flag;
    }

    public void set_die_flag(boolean die_flag) {
        _ready_to_die_flag = die_flag;
    }

    public boolean is_update_profile_rect_flag() {
        return _update_profile_rect_flag;
    }

    public void set_update_profile_rect_flag(boolean _update_profile_rect_flag) {
        this._update_profile_rect_flag = _update_profile_rect_flag;
    }

    /**
     * Gates change_rect and update_profile_points; false by default, so an object has no world hit
     * rectangle or profile until it is enabled and update runs.
     */
    private boolean _update_profile_rect_flag=false;
    /**
     * Sets the color instantly, then runs action_after_click if present.
     */
    public void set_color_and_action(int color){
        this.set_color(color);
        if (this.action_after_click!=null){
            action_after_click.run();
        }

    }

    /**
     * Starts with scale (1,1) and angle 0.
     */
    public GameObject(PointF position, PointF size, long system_time) {
        this.init(position, size, new PointF(1,1),0,system_time);
    }

    public GameObject(PointF position, PointF size, PointF scale, float angle,long system_time) {
        this.init(position, size, scale,angle,system_time);
    }
    /**
     * Class key that Render passes to the renderer to look up the shared drawable for this object.
     */
    public abstract Class get_object_2D();

    /**
     * Parent for position, scale, rotation and color; set through set_parent, which refuses this
     * object itself.
     */
    public GameObject link_position_object = null;
    /**
     * Run by mouse_up when a press and its release both land inside the rectangle.
     */
    public Runnable click_action=null;

    public int get_profile_points_count() {
        if (profile_points == null) return 0;
        return profile_points.length;
    }

    /**
     * Returns null for a missing profile or an out-of-range index rather than throwing.
     */
    public Vector2D get_profile_point(int i) {
        if (profile_points==null) return null;
        if (i<0) return null;
        if (i>=profile_points.length) return null;
        return profile_points[i];
    }

    /**
     * Each relative point is scaled by size, negated and shifted by half the size. With size
     * (100,50), (0,0) maps to (50,25) and (1,1) to (-50,-25), so the unit square becomes a box
     * centered on the object. Uses _size at call time; a null argument leaves the profile
     * unchanged.
     */
    public void set_profile_relative(Vector2D[] profile_points_relative) {
        if (profile_points_relative == null) {
            return;
        }
        if (this.profile_points!=null) this.profile_points =null;
        // NaN never equals any angle, so the next update_profile_points cannot hit its cache and
        // fills the new, still empty array.
        this.profile_old_angle=Float.NaN;
        this.profile_points =new Vector2D[profile_points_relative.length];
        relative_profile=new Vector2D[profile_points_relative.length];
        for(int i=0;i<profile_points_relative.length;i++){
            relative_profile[i]=(
                                    new Vector2D(profile_points_relative[i]))
                                    .multiply(this._size)
                                    .multiply(-1,-1)
                                    .plus(new Vector2D(this._size).divide(2))
                                    ;

        }
        // Replaces the size-based hit rectangle with the profile's bounding box.
        init_corner_src_by_profile();

    }

    /**
     * Expects relative_profile to hold at least one point. min and max start from the first point
     * and grow to the bounding box; corners follow init_corner_src's order: min/min, min/max,
     * max/max, max/min.
     */
    public void init_corner_src_by_profile() {
        PointF min,max;
        min=null;
        max=null;
        for(int i=0;i<relative_profile.length;i++){
            if (min==null) min=new PointF(relative_profile[i].toPointF().x,relative_profile[i].toPointF().y);
            if (max==null) max=new PointF(relative_profile[i].toPointF().x,relative_profile[i].toPointF().y);
            min.x=Math.min(min.x,relative_profile[i].x());
            min.y=Math.min(min.y,relative_profile[i].y());
            max.x=Math.max(max.x,relative_profile[i].x());
            max.y=Math.max(max.y,relative_profile[i].y());
        }
        this.corners_src[0]=new Vector2D(min.x,min.y);
        this.corners_src[1]=new Vector2D(min.x,max.y);
        this.corners_src[2]=new Vector2D(max.x,max.y);
        this.corners_src[3]=new Vector2D(max.x,min.y);

    }

    /**
     * A zero scale on either axis means the object is collapsed and never hit; otherwise the test
     * uses the world corners from the last change_rect.
     */
    public boolean check_point_inside(PointF point) {

        PointF p = this.get_scale();
        if (p.x == 0) return false;
        if (p.y == 0) return false;
        return IPfunc.check_point_inside_profile(this.corners_dst,point);

    }

    /**
     * Rebuilds world profile points by scaling each relative point, rotating it about the origin
     * by rotate_angle and translating it to position, in the same order as change_rect. Skipped
     * when disabled, when no profile exists, or when position, scale and angle match the cached
     * ones.
     */
    public void update_profile_points(PointF position, float rotate_angle,  PointF scale) {
        if (this.is_update_profile_rect_flag()==false) return;
        if (this.relative_profile==null) return;


        if(this.profile_old_pos.x==position.x&&this.profile_old_pos.y==position.y
        &&this.profile_old_scale.y==scale.y
        &&this.profile_old_scale.x==scale.x
        &&this.profile_old_angle==rotate_angle){
            return;
        }
        for(int i=0;i<this.relative_profile.length;i++){
            profile_points[i]=
                    new Vector2D(relative_profile[i])
                    .multiply(scale)
                    .rotate_center_grad(rotate_angle,new Vector2D(0,0))
                    .plus(position)
            ;
        }
        this.profile_old_pos.set(position);
        this.profile_old_scale.set(scale);
        this.profile_old_angle=rotate_angle;

    }
    public Vector2D[] get_profile_points(){
        return this.profile_points;
    }
    /**
     * Segment test against the world rectangle, not the profile.
     */
    public boolean check_cross_rect(PointF _from, PointF _to) {
        Vector2D from=new Vector2D(_from);
        Vector2D to=new Vector2D(_to);
        return IPfunc.check_cross(this.corners_dst,from,to);
    }
    /**
     * Press state: mouse_down_flag means the press began inside, mouse_over_flag tracks whether
     * the pointer is still inside, and point_id is the captured pointer or -1.
     */
    public boolean mouse_down_flag =false;
    public boolean  mouse_over_flag=false;
    protected int point_id=-1;
    /**
     * True when the segment crosses a profile edge or its start point lies inside the profile, so
     * a segment wholly inside still counts.
     */
    public boolean check_cross_profile(PointF _from, PointF _to) {
        Vector2D from=new Vector2D(_from);
        Vector2D to=new Vector2D(_to);
        boolean result = IPfunc.check_cross(this.profile_points,from,to);
        if(result==false)
            result=(result||IPfunc.check_point_inside_profile(this.profile_points, _from));
        return result;


    }

    /**
     * Only one pointer can capture the object; any press while a pointer is held is rejected. A
     * press outside leaves point_id at -1 and returns false, so the object stays free for the next
     * pointer.
     */
    public boolean mouse_down(PointF p,int point_id) {
        if (this.point_id>-1) return false;
        if (mouse_down_flag) return false;
        mouse_down_flag =check_point_inside(p);
        if (mouse_down_flag){
            this.point_id=point_id;
            mouse_over_flag =check_point_inside(p);
        }

        return mouse_down_flag;
    }

    /**
     * Releases of other pointers are ignored. The click fires only if the press started inside and
     * the release is inside too, so dragging off before lifting cancels it; the state is reset
     * either way.
     */
    public void mouse_up(PointF p, Context context,int pointer_id) {
        if (pointer_id!=this.point_id) return;

        mouse_over_flag =check_point_inside(p);
        if (mouse_down_flag&& mouse_over_flag){
            if (this.click_action!=null){
                int sound_id = this.personal_sound;
                this.click_action.run();
            }
        }
        mouse_down_flag =false;
        mouse_over_flag=false;
        this.point_id=-1;
    }

    /**
     * Only the capturing pointer updates mouse_over_flag, which mouse_up recomputes anyway.
     */
    public void mouse_move(PointF p,int pointer_id) {
        if (!mouse_down_flag) return;
        if (pointer_id!=point_id) return;
        mouse_over_flag =check_point_inside(p);
    }

    /**
     * Settled local transform; with a parent, position and angle are offsets relative to it.
     */
    private PointF _pos=new PointF(0,0);
    private float _angle=0;
    private PointF _size=new PointF(0,0);
    private PointF _scale =new PointF(1,1);
    /**
     * Sets the raw fields and clock first, then issues zero-length move, scale, rotate and alpha
     * animations so each target equals the starting value rather than a field default such as
     * _destanation_alpha 0. Ends by building the size rectangle; change_rect fills world corners
     * only if the update flag is already on.
     */
    public void init(PointF pos,PointF size,PointF scale,float angle,long time){

        this._pos.set(pos);
        this._size.set(size);
        this._scale.set(scale);
        this._angle=angle;
        this.system_time=time;
        this.move_to(pos,0);
        this.scale_to(scale,0);
        this.rotate_to(angle,0);
        this.alpha_to(this.alpha ,0);
        init_corner_src();
        this.change_rect(this._pos,this._angle,this._scale);
    }

    /**
     * Rectangle centered on the origin: size (100,50) gives (-50,-25), (-50,25), (50,25),
     * (50,-25).
     */
    public void init_corner_src() {
        corners_src[0].set(-_size.x/2,-_size.y/2);
        corners_src[1].set(-_size.x/2,_size.y/2);
        corners_src[2].set(_size.x/2,_size.y/2);
        corners_src[3].set(_size.x/2,-_size.y/2);

    }
    /**
     * Each local corner is scaled, rotated about the origin with rotate_center_grad and moved to
     * point. The cached transform makes repeated calls with unchanged values return early.
     */
    public void change_rect(PointF point,float angle,PointF scale){
        if (this.is_update_profile_rect_flag()==false) return;
        if(point.x==this.corners_old_pos.x
        &&point.y==this.corners_old_pos.y
        &&scale.x==corners_old_scale.x
        &&scale.y==corners_old_scale.y
        &&angle==corners_old_angle){
            return;
        }
        for (int i=0;i<this.corners_src.length;i++){
            Vector2D r=corners_src[i]
                        .multiply(scale)
                        .rotate_center_grad(angle,new Vector2D(0,0))
                        .plus(point);
            corners_dst[i].set(r);
        }

        this.corners_old_pos.set(point);
        this.corners_old_scale.set(scale);
        this.corners_old_angle=angle;
    }


    /**
     * Sets the settled scale directly without touching the target, so a differing
     * _destanation_scale keeps animating from it.
     */
    public void set_scale(PointF scale) {
        this._scale.set(scale);
    }

    /**
     * Draws the renderer's shared drawable for get_object_2D with the current world transform,
     * alpha and color; exceptions are printed so one failed draw does not stop the frame.
     */
    public void Render(IP_Renderer renderer) {


        PointF point=this.get_position();
        PointF scale=this.get_scale();
        float angle=this.get_rotation_angle();
        try{
            renderer.get_object(this.get_object_2D()).draw(renderer,point.x,point.y,angle,scale.x,scale.y
                    ,this.get_alpha(),this.get_color()

            );
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Outline of the world profile; skipped while no profile exists or any point is still unset,
     * as after set_profile_relative before the first rebuild. A new line object is built and bound
     * on each call.
     */
    public void Render_profile(IP_Renderer renderer, Context context) {
        if (this.profile_points==null) return;
        for(int i=0;i<this.profile_points.length;i++){
            if(this.profile_points[i]==null){
                return;
            }
        }
        Profile_lines_2D r=new Profile_lines_2D(context,this.profile_points);
        r.bindData(IP_Renderer.colorProgram);
        r.draw(renderer, 0, 0, 0, 1, 1);


    }
    /**
     * Same drawing for the world hit-rectangle corners.
     */
    public void Render_rect(IP_Renderer renderer, Context context) {
        if (this.corners_dst==null) return;
        for(int i=0;i<this.corners_dst.length;i++){
            if(this.corners_dst[i]==null){
                return;
            }
        }
        Profile_lines_2D r=new Profile_lines_2D(context,this.corners_dst);
        r.bindData(IP_Renderer.colorProgram);
        r.draw(renderer, 0, 0, 0, 1, 1);


    }

    /**
     * Alpha animation target, duration, start and one-shot end action, in the same units as the
     * other animations.
     */
    float _destanation_alpha=0;
    long alpha_period=0;
    long alpha_start_time=0;
    Runnable action_on_alpha_end=null;
    public void alpha_to(float new_alpha,long time_ms) {
        alpha_to(new_alpha,time_ms,null);
    }
    /**
     * Does not rebase: interpolation runs from the settled alpha, not from the value currently
     * shown. The get_alpha call at the start time runs the arrival check, and any action, at once
     * if the value already reads as the target.
     */
    public void alpha_to(float new_alpha,long time_ms,Runnable action) {

        this._destanation_alpha =new_alpha;
        this.alpha_period =(time_ms* 1000 * 1000);
        this.alpha_start_time=this.system_time;
        this.action_on_alpha_end=action;
        float alpha = this.get_alpha(this.alpha_start_time);

    }

    long rotate_period=0;
    long rotate_start_time=0;
    float _destanation_rotate =0;
    Runnable action_on_rotate_end=null;
    public void rotate_to( float angle, long time_ms) {
        this.rotate_to(angle,time_ms,null);
    }
    /**
     * Rebases first: the angle shown now becomes the start, so an interrupted rotation continues
     * from where it is instead of jumping back. Its end action is not cleared on arrival; the snap
     * to the target is what keeps it from running again.
     */
    public void rotate_to( float angle, long time_ms, Runnable action) {

        this._angle= this.get_rotation_angle_private(this.system_time);
        this._destanation_rotate=angle;
        this.rotate_period=(time_ms* 1000 * 1000);
        this.rotate_start_time=this.system_time;
        this.action_on_rotate_end=action;
        float angle2 = this.get_rotation_angle(this.rotate_start_time);

    }
    long scale_period=0;
    long scale_start_time=0;
    /**
     * Scale animation target; scale_to keeps the caller's PointF itself, not a copy.
     */
    PointF _destanation_scale=new PointF(1,1);
    Runnable action_on_scale_end=null;

    public void scale_to(float scale, long time_ms) {
        scale_to(new PointF(scale,scale),time_ms);
    }
    public void scale_to(float scale, long time_ms,Runnable action) {
        scale_to(new PointF(scale,scale),time_ms,action);
    }
    public void scale_to( PointF scale, long time_ms) {
        scale_to(scale,time_ms,null);
    }
    /**
     * Unlike move_to and rotate_to it does not rebase, so an interrupted scale restarts from the
     * last settled _scale.
     */
    public void scale_to( PointF scale, long time_ms,Runnable action) {

        this._destanation_scale =scale;
        this.scale_period=(time_ms* 1000 * 1000);
        this.scale_start_time=this.system_time;
        this.action_on_scale_end=action;
        PointF destanation_point = this.get_scale(this.scale_start_time);

    }

    /**
     * Keeps the current y from get_position and animates only x.
     */
    public void move_to_x( float x, long time_ms) {
        PointF dest=get_position(this.system_time);
        dest.x=x;
        move_to(dest,time_ms,null);
    }
    public void move_to_x( float x, long time_ms,Runnable action) {

        PointF dest=get_position(this.system_time);
        dest.x=x;
        move_to(dest,time_ms,action);
    }


    /**
     * Keeps the current x from get_position and animates only y.
     */
    public void move_to_y(float y, long time_ms) {
        PointF dest=get_position(this.system_time);
        dest.y=y;
        move_to(dest,time_ms,null);
    }
    public void move_to_y(float y, long time_ms,Runnable action) {
        PointF dest=get_position(this.system_time);
        dest.y=y;
        move_to(dest,time_ms,action);
    }
    /**
     * Move target in local coordinates, stored as the caller's PointF.
     */
    PointF _destanation_point =new PointF(0,0);
    long move_period=0;
    long move_start_time=0;
    Runnable action_on_move_end=null;
    public void move_to(PointF point, long time_ms) {
        move_to(point,time_ms,null);
    }
    /**
     * Rebases _pos on the position shown now, then starts a new animation from there; the closing
     * get_position call lets the arrival check run at once.
     */
    public void move_to(PointF point, long time_ms,Runnable action) {

        this._pos = this.get_position_private(this.system_time);
        this._destanation_point =point;
        this.move_period=(time_ms* 1000 * 1000);
        this.move_start_time=this.system_time;
        this.action_on_move_end=action;
        PointF destanation_point = this.get_position(this.move_start_time);

    }

    private void set_rotation_angle(float angle) {
        this._angle=angle;
    }
    public float get_rotation_angle() {
        return get_rotation_angle(system_time);
    }

    /**
     * Interpolates the local angle; on exact arrival the target becomes the settled angle, so
     * later calls skip the interpolation.
     */
    private float get_rotation_angle_private(long time_of_frame){
        float angle= this._angle;
        if( this._angle!= this._destanation_rotate){



            angle= IPfunc.move_value_in_time(
                    this._angle,
                    this._destanation_rotate,
                    this.rotate_start_time,
                    this.rotate_period,
                    time_of_frame
            );
            if( angle== this._destanation_rotate){
                this._angle= this._destanation_rotate;
                if (this.action_on_rotate_end!=null){
                    this.action_on_rotate_end.run();
                }
            }
        }
        return angle;
    }
    /**
     * With a parent, angles add: parent 30 plus own 15 gives 45.
     */
    public float get_rotation_angle(long time_of_frame) {
        if(this.get_parent_link()!=null){

            float parent_angle=this.get_parent_link().get_rotation_angle(time_of_frame);
            float my_angle=this.get_rotation_angle_private(time_of_frame);
            return (parent_angle+my_angle);

        }else{
            return get_rotation_angle_private(time_of_frame);
        }
    }
    public PointF get_scale() {
        return get_scale(this.system_time);
    }
    /**
     * Local scale without the parent factor; same logic as the parentless branch of
     * get_scale(long).
     */
    private PointF get_scale_private(long time_of_frame){
        float x= this._scale.x;
        float y= this._scale.y;
        if( this._scale.equals(this._destanation_scale.x,this._destanation_scale.y)==false){


            PointF new_scale= IPfunc.move_point_in_time(
                    this._scale,
                    this._destanation_scale,
                    this.scale_start_time,
                    this.scale_period,
                    time_of_frame
            );
            if( new_scale.equals(this._destanation_scale.x,this._destanation_scale.y)){
                this._scale.set( this._destanation_scale);
                if(this.action_on_scale_end!=null){
                    Runnable temp=this.action_on_scale_end;
                    this.action_on_scale_end=null;
                    temp.run();
                }
            }
            x= new_scale.x;
            y= new_scale.y;
        }else{
            if(this.action_on_scale_end!=null){
                Runnable temp=this.action_on_scale_end;
                this.action_on_scale_end=null;
                temp.run();
            }
        }
        return new PointF(x,y);
    }
    /**
     * With a parent the scales multiply per axis: parent (2,2) and own (0.5,1) give (1,2). The
     * parent is read at its own system_time.
     */
    public PointF get_scale(long time_of_frame) {

        float x= this._scale.x;
        float y= this._scale.y;
        if(this.get_parent_link()!=null){

            PointF parent_scale=this.get_parent_link().get_scale();
            PointF my_scale=this.get_scale_private(time_of_frame);
            return new PointF(
                    (my_scale.x*parent_scale.x),
                    (my_scale.y*parent_scale.y)
            );

        }else {
            if (this._scale.equals(this._destanation_scale.x, this._destanation_scale.y) == false) {


                PointF new_scale = IPfunc.move_point_in_time(
                        this._scale,
                        this._destanation_scale,
                        this.scale_start_time,
                        this.scale_period,
                        time_of_frame
                );
                if (new_scale.equals(this._destanation_scale.x, this._destanation_scale.y)) {
                    this._scale.set(this._destanation_scale);
                    if (this.action_on_scale_end != null) {
                        Runnable temp = this.action_on_scale_end;
                        this.action_on_scale_end = null;
                        temp.run();
                    }
                }
                x = new_scale.x;
                y = new_scale.y;
            } else {
                if (this.action_on_scale_end != null) {
                    Runnable temp = this.action_on_scale_end;
                    this.action_on_scale_end = null;
                    temp.run();
                }
            }
        }
        return new PointF(x,y);
    }
    public float get_alpha() {
        return get_alpha(this.system_time);
    }

    /**
     * Always interpolates from the settled alpha, and no parent factor applies to alpha. On exact
     * arrival the target becomes the settled value and the action runs once.
     */
    public float get_alpha(long time_of_frame) {


        float new_alpha=IPfunc.move_value_in_time(this.alpha,this._destanation_alpha,this.alpha_start_time,this.alpha_period,time_of_frame);
        if (new_alpha== this._destanation_alpha){
            this.alpha = this._destanation_alpha;
            if (this.action_on_alpha_end !=null) {
                Runnable temp=this.action_on_alpha_end;
                this.action_on_alpha_end =null;
                temp.run();
            }
        }
        return new_alpha ;
    }
    public PointF get_position() {

        return get_position(this.system_time);
    }

    /**
     * Local position without the parent; snaps _pos on exact arrival and runs the move end action
     * once.
     */
    private PointF get_position_private(long time_of_frame){

        float x= this._pos.x;
        float y= this._pos.y;
            if( this._pos.equals(this._destanation_point.x,this._destanation_point.y)==false){


                PointF new_point= IPfunc.move_point_in_time(
                        this._pos,
                        this._destanation_point,
                        this.move_start_time,
                        this.move_period,
                        time_of_frame
                );
                if( new_point.equals(this._destanation_point.x,this._destanation_point.y)){
                    this._pos.set( this._destanation_point);
                    if(this.action_on_move_end!=null){
                        Runnable temp=this.action_on_move_end;
                        this.action_on_move_end=null;
                        temp.run();
                    }
                }
                x= new_point.x;
                y= new_point.y;
            }
        return new PointF(x,y);
    }
    /**
     * With a parent, the own local offset is multiplied by this object's combined scale, rotated
     * about the origin by the parent's world angle and added to the parent's world position. A
     * parent at (100,100) with angle 0, an own offset of (10,0) and a combined scale of (2,2) give
     * (120,100). On an exception the settled _pos is returned.
     */
    public PointF get_position(long time_of_frame) {
        float x= this._pos.x;
        float y= this._pos.y;



        try{
            if(this.get_parent_link()!=null){
                PointF parent_point=this.get_parent_link().get_position();
                PointF my_scale=this.get_scale(time_of_frame);
                PointF scaled_parent_point=new PointF(
                        my_scale.x,
                        my_scale.y

                );

                PointF parent_link_scale=this.get_parent_link().get_scale();
                scaled_parent_point.x*=parent_link_scale.x;
                scaled_parent_point.y*=parent_link_scale.y;

                Vector2D my_point=new Vector2D(this.get_position_private(time_of_frame));

                my_point=my_point.multiply(my_scale);
                Vector2D rotation_center=new Vector2D(0,0);
                my_point=my_point.rotate_center_grad(this.get_parent_link().get_rotation_angle(time_of_frame),rotation_center);

                parent_point.offset(my_point.x(),my_point.y());
                return parent_point;
            }
        }catch (Exception e){
            e.printStackTrace();
            return new PointF(x,y);
        }
        return get_position_private(time_of_frame);

    }



    /**
     * Scene time after which is_ready_to_die_flag latches; 0 means no delayed death.
     */
    private long die_time_start=0;
    /**
     * Immediate: sets the flag without waiting for update.
     */
    public void die() {
        this.set_die_flag(true);



    }

    /**
     * Converts milliseconds to clock units with long math, where 1000L keeps the product out of
     * int range: wait 500 at time t sets t + 500,000,000.
     */
    public void die(int wait_ms) {
        this.die_time_start=this.system_time +wait_ms * 1000L * 1000;
    }


    /**
     * null detaches; passing this object itself is ignored and keeps the current parent.
     */
    public void set_parent(GameObject parent){
        if (parent==null){
            this.link_position_object =null;
            return;
        }
        if (parent==this){
            return;
        }
        this.link_position_object=parent;
    }

    /**
     * Reads the world transform while the parent is still linked, unlinks, then makes those values
     * the local ones through zero-length animations, so the object stays where it appears. Pending
     * move, scale and rotate animations and their end actions are replaced.
     */
    public void clear_parent_and_keep_transform(){
        PointF point=this.get_position();
        PointF scale=this.get_scale();
        float angle=this.get_rotation_angle();
        this.link_position_object=null;
        this.move_to(point,0);
        this.scale_to(scale,0);
        this.rotate_to(angle,0);

    }

    /**
     * Twice the larger scaled side, using the settled scale: size (100,50) at scale 1 gives 200.
     */
    public float get_save_distance() {
        float distance=Math.max(this._size.x*this._scale.x,this._size.y*this._scale.y);
        return distance*2;
    }


    /**
     * Order matters: the clock is set first so every getter reads this frame's time, including the
     * no-argument ones that children call on this object. The transform is then computed once and
     * shared by the rectangle and profile refresh.
     */
    public void update(Scene currentScene) {
        long time = currentScene.get_scene_time();
        this.system_time=time;
        PointF position=this.get_position(time);
        PointF scale=this.get_scale(time);
        float angle=this.get_rotation_angle(time);
        change_rect(position, angle, scale);
        update_profile_points(position, angle, scale);

    }

    public GameObject get_parent_link() {
        return link_position_object;
    }
    /**
     * Current time in the same units as the animation periods (milliseconds times 1,000,000); set
     * by init and update.
     */
    public long system_time =0;


    /**
     * Returns the internal PointF, so changes to it affect later calls that read _size.
     */
    public PointF get_size() {
        return _size;
    }

}
