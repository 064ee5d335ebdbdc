/*
 * A mutable 2D float vector with an integer index tag, used for point and vector maths and for
 * conversion to and from Android PointF. Arithmetic methods such as plus, minus, multiply, divide,
 * moveTo and the rotations always build and return a new Vector2D and leave this one unchanged.
 * Only the set methods change the coordinates in place. The index is copied only by the two copy
 * constructors and set_index, so any arithmetic result starts with index 0.
 */
package missiles.iplus32.ru.missiles;

import android.graphics.PointF;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public class Vector2D {

    public static final String TAG ="iplus32";
    private float _x=0;
    private float _y=0;
    /**
     * Ignored by equals and hashCode, which compare only the coordinates.
     */
    private  int index=0;

  public Vector2D(){
      _x=0;
      _y=0;
  }
    public Vector2D(float x,float y){
        _x=x;
        _y=y;
    }
    public Vector2D(PointF p){
        _x=p.x;
        _y=p.y;
    }
    /**
     * A null argument leaves a zero vector with index 0.
     */
    public Vector2D(Vector2D v){
        if (v!=null) {
            _x = v.x();
            _y = v.y();
            index = v.index;
        }
    }
    public Vector2D(Vector2D v,int index){
        if (v!=null) {
            _x = v.x();
            _y = v.y();
            this.index=index;
        }

    }

    public  double length(){
        return sqrt(_x*_x+_y*_y);
    }
    /**
     * Euclidean distance to v: the squared differences are summed in float before the square root
     * is taken.
     */
    public  double length(Vector2D v){
        float a=(_x-v.x())*(_x-v.x());
        float b=(_y-v.y())*(_y-v.y());
        return (sqrt(a+b));
    }



    public Vector2D plus(Vector2D v2){
        Vector2D result=new Vector2D();
        result._x=this.x()+v2.x();
        result._y=this.y()+v2.y();
        return result;
    }
    public Vector2D plus(float x,float y){
        Vector2D result=new Vector2D();
        result._x=this.x()+x;
        result._y=this.y()+y;
        return result;
    }

    public Vector2D plus(PointF point){
        Vector2D result=new Vector2D();
        result._x=this.x()+point.x;
        result._y=this.y()+point.y;
        return result;
    }
    public Vector2D minus(Vector2D v2){
        // Built through a PointF, so the result's index is 0 whatever this vector's index is.
        PointF pointF=new PointF(this.x()-v2.x(),this.y()-v2.y());
        return  new  Vector2D(pointF);
    }

    public Vector2D minus(float x,float y){
        return this.minus(new Vector2D(x,y));
    }

    public Vector2D multiply(float k){
        Vector2D result=new Vector2D();
        result._x=this.x()*k;
        result._y=this.y()*k;
        return result;
    }
    public Vector2D multiply(PointF k){
        Vector2D result=new Vector2D();
        result._x=this.x()*k.x;
        result._y=this.y()*k.y;
        return result;
    }

    public Vector2D multiply(float kx,float ky){
        Vector2D result=new Vector2D();
        result._x=this.x()*kx;
        result._y=this.y()*ky;
        return result;
    }

    public Vector2D multiply(Vector2D multiplier){
        return new Vector2D(x()*multiplier.x(),y()*multiplier.y());
    }
    public float x(){
        return _x;
    }
    public float y(){
        return _y;
    }

    public void set(float x,float y){
        _x=x;
        _y=y;
    }
    public void set_y(float y){
        _y=y;
    }
    public void set_x(float x){
        _x=x;
    }
    public void set(Vector2D v){

        _x=v.x();
        _y=v.y();
    }

    /**
     * Linear interpolation toward target: m=0 returns this position and m=1 returns target, e.g.
     * from (0,0) toward (10,4) with m=0.5 gives (5,2).
     */
    public Vector2D moveTo(Vector2D target,float m){
        Vector2D res=new Vector2D();
        res.set_x(this.x()+(target.x()-x())*m);
        res.set_y(this.y()+(target.y()-y())*m);
        return res;
    }

    public Vector2D divide(Vector2D v){
        // Component-wise division done by multiplying with the reciprocals of v's coordinates.
        return this.multiply(1/v.x(),1/v.y());
    }

    public void set_index(int in){
        index=in;
    }
    public int get_index(){
        return index;
    }
    public PointF toPointF(){
            return new PointF(this.x(),this.y());
    }

    public Vector2D divide(float d){
        return new Vector2D(this.x()/d,this.y()/d);
    }
    public  float min(){
       return Math.min(x(),y());
    }
    public float get_angle(){
        // atan2 takes y first, giving degrees in the range -180 to 180, e.g. (0,1) gives 90 and
        // (-1,0) gives 180.
        double angle=atan2(y(),x());
        return (float)toDegrees(angle);

    }
    public String toString(){

        return "("+String.valueOf(x())+" ; "+String.valueOf(y())+")";
    }

    //rotates this point around center by angle given in degrees
    public Vector2D rotate_center_grad(float angle, Vector2D center){
        // Here c holds the sine and s the cosine. The point is shifted so center is the origin,
        // turned counterclockwise, then shifted back, e.g. (1,0) about (0,0) by 90 gives about
        // (0,1).
        float c= (float) sin(toRadians(angle));
        float s=(float)cos(toRadians(angle));
        Vector2D result=new Vector2D(this).minus(center);
        result.set(result.x()*s-result.y()*c,result.x()*c+result.y()*s);
        return result.plus(center);
    }

    public int hashCode(){
        // Equal coordinates truncate to the same ints, so vectors that are equal under equals
        // share a hash.
        return (int)x()+(int)y();
    }
    public boolean equals(Object o){
        return (this.x()==((Vector2D)o).x()&&this.y()==((Vector2D)o).y());
    }
    public Vector2D move_coords_by_angle_and_length(float angle_grad,float dist){
        // The copy keeps this vector's index.
        Vector2D p=new Vector2D(this);

        // Moves dist units against the direction angle_grad points, e.g. (10,10) with angle 0 and
        // dist 3 gives (7,10).
        p.set((float) (p.x()-Math.cos(toRadians(angle_grad))*dist),(float)
                (p.y()-Math.sin(toRadians(angle_grad))*dist));
        return  p;
    }

}
