/*
 * Static helpers for an Android game: dp-to-pixel conversion, random integers, mapping a cell
 * index onto a 9-column grid, vibration, time-based linear interpolation, angle and text-size
 * calculations, segment, polygon and circle intersection tests, time and date strings, MD5 hex
 * digests, HTTP fetching, colour inversion and length-prefixed Base64 strings on data streams. The
 * methods keep no state; the only fields are the constant eps, used by checkIntersection_error,
 * and the log tag TAG. The geometry methods build on each other: the angle and circle tests
 * measure sides with get_lenght, the point-in-polygon test uses triangle_area_2, and the two
 * check_cross overloads walk polygon edges through intersection or checkIntersection. Callers
 * supply a Context where Android services are needed.
 */
package missiles.iplus32.ru.missiles;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class IPfunc {
    /**
     * Threshold below which checkIntersection_error treats the denominator as zero and the
     * segments as parallel.
     */
    private final static double eps = 1e-6;
    public static final String TAG = "iplus32";
    public static int convertDpToPixel(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is Android's baseline density, so the factor is 1 there; 10 dp at densityDpi 480
        // gives 30 px, and the cast truncates, so 1 dp at 240 dpi (1.5) becomes 1.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    public static int getRandomInt(int min, int max) {
        // Both bounds are inclusive: Math.random() lies in [0,1), so for min 1 and max 6 the
        // product lies in [0,6), floors to 0..5 and shifts to 1..6.
        return (int)Math.floor(Math.random() * (max - min + 1)) + min;
    }

    public static PointF get_coord_by_index(int index)
    {
        // Row-major layout nine cells wide: index 20 gives x = 20 % 9 = 2 and y = (20 - 2) / 9 =
        // 2, returned as column and row in a PointF.
        int x= index%9;

        int y = (index-x)/9;
        return new PointF(x,y);
    }

    public static void vibration(Context context, long time)
    {
        //  VIBRATION =========================================================
        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // VibrationEffect exists only from API 26; older devices use the duration-only vibrate
        // call. time is in milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(time);
        }
    }
    public static void vibration_test(Context context)
    {
        vibration(context, 500);
    }

    public static void vibration_short(Context context)
    {
        vibration(context, 100);
    }

    public static void vibration_long(Context context)
    {
        // Same 500 ms duration as vibration_test.
        vibration(context, 500);
    }





    /**
     * Linear interpolation from p1 to p2 by the elapsed fraction of total_time; p1 (0,0), p2
     * (10,20), start 1000, total 500 and current 1250 give f = 0.5 and (5,10). Every return is a
     * new PointF, so callers never receive p2 itself.
     */
    public static PointF move_point_in_time(PointF p1, PointF p2, long start_time, long total_time, long current_time)
    {
        // избегаем деления на 0
        if (total_time == 0)
        {
            return new PointF(p2.x, p2.y);
        }
        // находим фактор
        float f = (current_time - start_time)/(float)total_time;

        // f is capped at 1 but not floored at 0, so a current_time before start_time gives a
        // negative f and a point on the far side of p1. Returning p2 exactly once time is up
        // avoids rounding error from the formula at f = 1.
        f = Math.min(f, 1f);
        if (f>=1)
        {
            // время вышло
            return new PointF(p2.x, p2.y);


        } else
        {
            // время ещё #не вышло
            return new PointF(p1.x+(p2.x-p1.x)*f, p1.y+(p2.y-p1.y)*f);

        }
    }

    /**
     * функция, высчитывающая координату между 1 и 2 значением
     * @param v1 1е значение
     * @param v2 2е значение
     * @param start_time время начала отсчёта
     * @param total_time время общего перемещения
     * @param current_time текущее время
     * @return промежуточное значение
     */
    public static float move_value_in_time(float v1, float v2, long start_time, long total_time, long current_time)
    {
        // избегаем деления на 0
        if (total_time == 0)
        {
            return v2;
        }
        // находим фактор
        float f = (current_time - start_time)/(float)total_time;

        f = Math.min(f, 1f);
        if (f>=1)
        {
            // время вышло
            return v2;


        } else
        {
            // время ещё #не вышло
            return v1+(v2-v1)*f;

        }
    }

    /**
     * Angle in degrees of the direction p1→p2, measured clockwise from straight up with y growing
     * downward as on screen: p3 is the right-angle corner, b the horizontal leg, c the hypotenuse,
     * so asin(b/c) is 0..90; going left negates it and going down maps it to 180 minus it. For p2
     * - p1 = (1,-1) the result is 45, (1,1) gives 135, (-1,1) gives 225 and (-1,-1) gives -45.
     */
    public static float get_angle_between_two_points_and_vertical(PointF p1, PointF p2)
    {
        PointF p3 = new PointF(p1.x, p2.y);
        float a = get_lenght(p1, p3);
        float b = get_lenght(p2, p3);
        float c = get_lenght(p1, p2);
        float a_rad = 0;
        // Coincident points would make b/c 0/0 and asin NaN, so 0 is returned instead.
        if (c == 0)
            return 0;
        a_rad = (float)Math.asin(b/c);

        if(p2.x<p1.x)
            a_rad = -a_rad;

        float angle = (float)Math.toDegrees(a_rad);


        if (p2.y>p1.y)
        {
            angle = 180 - angle;
        }



        return angle;
    }

    /**
     * Here a is the horizontal leg, so asin(a/c) is the tilt from vertical, negated when p2 is
     * right of p1 and then subtracted from 90: p2 straight left of p1 gives 0, straight above or
     * below gives 90, straight right gives 180. The result stays in 0..180, so points mirrored
     * across the horizontal through p1 share an angle; (1,-1) and (1,1) both give 135.
     */
    public static float get_angle_between_two_points_and_horizontal(PointF p1, PointF p2)
    {
        PointF p3 = new PointF(p2.x, p1.y);
        float a = get_lenght(p1, p3);
        float b = get_lenght(p2, p3);
        float c = get_lenght(p1, p2);
        float a_rad = 0;
        if (c == 0)
            return 0;
        a_rad = (float) Math.asin(a / c);

        if(p2.x > p1.x)
            a_rad = -a_rad;



        float angle = (float)Math.toDegrees(a_rad);
        angle = 90 - angle;

        if (angle < 0)
        {
            angle += 360;
        }





        return angle;
    }


    /**
     * функция генерации координат текста, чтобы его центр
     * был в центре переданного прямоугольника
     */
    public static PointF text_to_center(String ss, Paint p, RectF rect)
    {
        // getTextBounds reports the glyph box relative to the drawing origin on the baseline, so
        // subtracting its centre from the rectangle's centre gives the x and baseline y to pass to
        // drawText. Rect centre (100,50) and bounds (0,-20)-(60,4), centre (30,-8), give (70,58).
        Rect rcText = new Rect(0,0,0,0);
        p.getTextBounds(ss, 0, ss.length(), rcText);

        PointF center = new PointF(0,0);

        center.set(rect.centerX() - rcText.centerX(), rect.centerY() - rcText.centerY());

        return center;
    }

    /**
     * функция, высчитывающая максимальный размер шрифта, который поместится в прямоугольник
     */
    public static int fit_text_size_to_rect(Rect rc, String text)
    {
        // Tries sizes 1, 2, 3… on a local Paint until the stacked lines stop fitting, then returns
        // the last size that fitted; if size 1 already fails the result is 0. Height is the sum of
        // each line's tight glyph box, with no line spacing, and width is that of the widest line.
        String[] lines = text.split("\n");

        int t_font = 1;

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setColor(Color.WHITE);


        p.setTextSize(t_font);

        while(true)
        {
            int s_width = 0;
            int s_height = 0;
            Rect rcText = new Rect();

            for(int i=0; i<lines.length; i++)
            {
                p.getTextBounds(lines[i], 0, lines[i].length(), rcText);
                s_width = Math.max(s_width, rcText.width());
                s_height += rcText.height();

            }

            if ((s_height<=rc.height()) && (s_width<=rc.width()))
            {
                t_font++;
                p.setTextSize(t_font);


            }else
            {
                break;
            }


        }

        return t_font-1;
    }

    /**
     * Функция, высчитывающая центр точки между двумя точками
     */
    public static PointF get_center_point(PointF p1, PointF p2)
    {
        // Midpoint by averaging coordinates; (0,0) and (4,2) give (2,1).
        PointF res = new PointF();
        res.x = (p1.x+p2.x)/2f;
        res.y = (p1.y+p2.y)/2f;
        return res;
    }

    /**
     * функция, высчитывающая длину отрезка
     */
    public static float get_lenght(PointF p1, PointF p2)
    {
        // Euclidean distance; (0,0) to (3,4) gives 5.
        return (float)Math.sqrt(((p2.x-p1.x)*(p2.x-p1.x))+((p2.y-p1.y)*(p2.y-p1.y)));
    }

    /**
     * функция, определяющая пересекаются ли две линии между собой
     */
    public static boolean LinesCross(float x1,float y1,
                              float x2,float y2, float x3,float y3, float x4,float y4) {
        // Each segment's line is written as a*x + b*y + c = 0, and r1..r4 are the signed values of
        // the other segment's endpoints in that equation; only a strict sign change on both pairs
        // counts, so touching at an endpoint or collinear overlap returns false. (0,0)-(2,2)
        // against (0,2)-(2,0) gives r1 4, r2 -4, r3 -4, r4 4, so true.
        float a1,a2,b1,b2,c1,c2;
        float r1,r2,r3,r4; // Переменные для удобства вычислений
// Уравнение первой прямой, проходящей через (x1,y1),(x2,y2): a1x+b1y+c1=0
        a1=y2-y1;
        b1=x1-x2;
        c1=x2*y1-x1*y2;
// Уравнение второй прямой, проходящей через (x3,y3),(x4,y4): a2x+b2y+c2=0
        a2=y4-y3;
        b2=x3-x4;
        c2=x4*y3-x3*y4;
// Положение концов каждого отрезка относительно другой прямой
        r1=a2*x1+b2*y1+c2;
        r2=a2*x2+b2*y2+c2;
        r3=a1*x3+b1*y3+c1;
        r4=a1*x4+b1*y4+c1;

        if ((r1*r2 < 0) && (r3*r4 < 0)) {
            // Отрезки пересекаются
            return true;
        } else {
            // Отрезки не пересекаются
            return false;
        }

    }

    /**
     * функция, высчитывающая площадь треугольника
     */
    public static float triangle_area_2(float x1,float y1,float x2,float y2,float x3,float y3)
    {
        // Cross product of p1→p2 and p1→p3, i.e. twice the signed area: its sign gives the winding
        // and zero means collinear. (0,0), (1,0), (0,1) give 1, an area of 0.5.
        return ((x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1));
    }

    /**
     * функция, проверяющая лежит ли точка внутри полигона
     * @param solution_body массив точек, которые образуют полигон
     * @param pos проверяемая точка
     * @return true - внтури, false - снаружи
     */
    public static boolean check_point_inside_profile(Vector2D[] solution_body, PointF pos)
    {
        // c keeps the first non-zero orientation of (pos, edge start, edge end), and any edge with
        // the opposite sign means outside. This treats the polygon as convex, accepts either
        // winding, counts a point on an edge line (sign 0) as inside and returns true for an empty
        // array. Square (0,0),(2,0),(2,2),(0,2) with pos (1,1) gives 2 for every edge, so true.
        float c = 0;

        for(int i=0; i<solution_body.length; i++)
        {
            PointF p1 = solution_body[i].toPointF();
            PointF p2 = null;

            // The last vertex pairs with the first so the closing edge is tested too.
            if (i == solution_body.length-1)
            {
                p2 = solution_body[0].toPointF();
            }

            if (i < solution_body.length-1)
            {
                p2 = solution_body[i+1].toPointF();
            }

            float c1 = triangle_area_2(pos, p1, p2);
            if (c == 0)
            {
                c = c1;
            }
            if (c>0 && c1<0)
            {
                return false;
            }

            if (c<0 && c1>0)
            {
                return false;
            }
        }

        return true;

    }

    /**
     * функция, высчитывающая  пересекает ли отрезок сторону полигона
     * @param solution_body массив точек, которые образуют полигон
     * @param pos координаты начального положения
     * @param end - координаты окончательного положения
     * @return true/false
     */
    public static boolean check_cross(PointF[] solution_body, PointF pos, PointF end)
    {
        // Edges are consecutive vertex pairs plus the closing last-to-first edge; intersection
        // counts only strict crossings, so a segment that merely touches a vertex or runs along an
        // edge returns false. An empty array returns false.
        for(int i=0; i<solution_body.length; i++)
        {
            PointF p1 = solution_body[i];
            PointF p2 = null;

            if (i == solution_body.length-1)
            {
                p2 = solution_body[0];
            }

            if (i < solution_body.length-1)
            {
                p2 = solution_body[i+1];
            }

            if (intersection(p1, p2, pos, end))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * функция, высчитывающая  пересекает ли отрезок сторону полигона
     * @param solution_body массив точек, которые образуют полигон
     * @param pos координаты начального положения
     * @param end - координаты окончательного положения
     * @return true/false
     */
    public static boolean check_cross(Vector2D[] solution_body, Vector2D pos, Vector2D end)
    {
        // A null polygon counts as no crossing. This overload uses checkIntersection, whose
        // inclusive bounds let touching an edge or vertex count as a crossing, unlike the PointF
        // overload.
        if (solution_body == null)
        {
            return false;
        }

        for(int i=0; i<solution_body.length; i++)
        {
            PointF p1 = solution_body[i].toPointF();
            PointF p2 = null;

            if (i == solution_body.length-1)
            {
                p2 = solution_body[0].toPointF();
            }

            if (i < solution_body.length-1)
            {
                p2 = solution_body[i+1].toPointF();
            }

            if (checkIntersection(p1, p2, pos.toPointF(), end.toPointF()) != null)
            {
                return true;
            }
        }

        return false;
    }

    public static boolean intersection(PointF p0, PointF p1, PointF p2, PointF p3)
    {
        // line 1
        PointF s1_p0 = new PointF(p1.x - p0.x, p1.y - p0.y);

        // line 2
        PointF s2_p0 = new PointF(p3.x - p2.x, p3.y - p2.y);

        // уравнение первой прямой: a1*x + b1*y + c1 = 0
        float a1 = -s1_p0.y;
        float b1 = s1_p0.x;
        float c1 = -(p0.x * a1 + p0.y * b1);

        // уравнение второй прямой: a2*x + b2*y + c2 = 0
        float a2 = -s2_p0.y;
        float b2 = s2_p0.x;
        float c2 = -(p2.x * a2 + p2.y * b2);

        // положение концов каждого отрезка относительно другой прямой
        float d1 = p0.x * a2 + p0.y * b2 + c2;
        float d2 = a2 * p1.x + b2 * p1.y + c2;
        float d3 = p2.x * a1 + p2.y * b1 + c1;
        float d4 = a1 * p3.x + b1 * p3.y + c1;

        // концы должны лежать строго по разные стороны
        return !(d1 * d2 >= 0) && !(d3 * d4 >= 0);
    }

    public static String seconds_to_time_string(int seconds)
    {
        // Splits into seconds, minutes within the hour and hours within the day, dropping whole
        // days. 3725 gives sec 5, part 120, min 2, hours 1, so "01:02:05"; 90000 (25 hours) gives
        // "01:00:00"; under an hour the hours field is left out, so 125 gives "02:05".
        int sec = seconds % 60;
        int rest = seconds - sec;
        int hours = 0;
        int min;

        if (rest > 0)
        {
            int part = rest % 3600;
            rest -= part;
            min = part / 60;
        } else
        {
            min = 0;
        }

        if (rest > 0)
        {
            hours = rest % 86400 / 3600;
        }

        String res = (min < 10 ? "0" + String.valueOf(min) : String.valueOf(min)) + ":"
                + (sec < 10 ? "0" + String.valueOf(sec) : String.valueOf(sec));

        // часы выводим, только если они есть
        if (hours > 0)
        {
            res = (hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours)) + ":" + res;
        }

        return res;
    }

    public static String MD5(String str)
    {
        try {
            // getBytes uses the platform default charset, so non-ASCII input is hashed as its
            // bytes in that encoding.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuffer sb = new StringBuffer();
            // OR-ing 0x100 forces a three-digit hex string whose last two digits substring(1,3)
            // keeps: 0x0A becomes "10a", then "0a". The result is 32 lowercase hex characters.
            for (int i = 0; i < digest.length; i++)
            {
                // две hex-цифры на байт, с ведущим нулём
                sb.append(Integer.toHexString((digest[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // null is returned only when no MD5 provider is available.
            return null;
        }
    }

    /**
     * Grows the size from 1 until the single-line width reaches the rectangle width, then returns
     * one less, so the text stays narrower than rect; height is not checked, and a width of 0 or
     * less returns 0.
     */
    public static int calc_text_size(Rect rect_size, String message_to_set)
    {
        int t_text = 1; // начальный размер текста

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setColor(Color.WHITE);


        p.setTextSize(t_text);
        p.measureText(message_to_set);

        while(p.measureText(message_to_set) < rect_size.width())
        {
            t_text++;
            p.setTextSize(t_text);
        }

        return t_text-1;
    }

    /**
     * Parametric segment test: Ua is the position along Start→End and Ub along P1→P2, each a
     * cross-product numerator divided by denom, the cross product of the two directions. |denom|
     * below eps (near-parallel) gives null; otherwise both parameters must lie in [0,1], endpoints
     * included. Start (0,0), End (2,2), P1 (0,2), P2 (2,0) give denom 8, Ua and Ub 0.5, and the
     * point (1,1).
     */
    public static PointF checkIntersection_error(PointF _this_Start, PointF _this_End, PointF P1, PointF P2)
    {
        double Ua,Ub,denom;



        denom = ( (_this_Start.x-_this_End.x) *
                (P2.y-P1.y) -
                (_this_Start.y-_this_End.y)
                        *
                        (P2.x-P1.x) );


            Ua = ((_this_Start.x-P1.x)*(P2.y-P1.y) - (_this_Start.y-P1.y)*(P2.x-P1.x) );
            Ub = ((_this_Start.x-_this_End.x)*(_this_Start.y-P1.y) - (_this_Start.y-_this_End.y)*(_this_Start.x-P1.x) );


if (Math.abs(denom)<eps)

            return null;




        Ua /= denom;
        Ub /= denom;

        if ((0 <= Ua) && (Ua <= 1) && (0 <= Ub) && (Ub <= 1))
        {
        double x = _this_Start.x + (_this_End.x-_this_Start.x)*Ua;
        double y = _this_Start.y + Ua*(_this_End.y-_this_Start.y);


        return new PointF((float)x, (float)y);//пересечение
        }else
        {
        return null;
        }


    }




    /**
     * функция, находящая точку пересечения двух линий
     */
    public static PointF checkIntersection(PointF A1, PointF A2, PointF B1, PointF B2)
    {
        // Solves a*x + b*y = c for both lines by Cramer's rule in double, then keeps the point
        // only if it lies in both segments' bounding boxes, bounds inclusive. An exact zero
        // determinant, parallel or coincident lines, returns null. A1 (0,0), A2 (2,2), B1 (0,2),
        // B2 (2,0) give det -8 and (1,1).
        double A1x = A1.x;
        double A1y = A1.y;
        double A2x = A2.x;
        double A2y = A2.y;
        double B1x = B1.x;
        double B1y = B1.y;
        double B2x = B2.x;
        double B2y = B2.y;


        double a1 = A2y - A1y;
        double b1 = A1x - A2x;
        double c1 = a1*A1x+b1*A1y;

        double a2 = B2y - B1y;
        double b2 = B1x - B2x;
        double c2 = a2*B1x+b2*B1y;

        double det = a1*b2 - a2*b1;


        if (det == 0)
        {
            // линии параллельны либо совпадают
            return null;
        } else
        {
            // Координаты точки пересечения
            float x = (float) ((b2 * c1 - b1 * c2) / det);
            float y = (float) ((a1 * c2 - a2 * c1) / det);



            // проверки
            if ( (x >= Math.min(A1x, A2x)) && (x <= Math.max(A1x, A2x)) &&
                    (x >= Math.min(B1x, B2x)) && (x <= Math.max(B1x, B2x)) &&
                    (y >= Math.min(A1y, A2y)) && (y <= Math.max(A1y, A2y)) &&
                    (y >= Math.min(B1y, B2y)) && (y <= Math.max(B1y, B2y)))
            {

                return new PointF(x,y);
            }else
            {
                return null;
            }


        }
    }

    /**
     * Функция преобразования строки в число
     */
    public static int StrToIntDef(String str, int def){
        // A null str throws from trim, which runs before the try; any parse failure, such as "",
        // "12a" or a value beyond int range, prints the trace and returns def, while " 42 " gives
        // 42.
        String temp = str.trim();
        int res = 0;
        try {
            res = Integer.valueOf(temp);
        } catch (Exception e) {
            e.printStackTrace();
            res = def;
        }

        return res;
    }


    public static String get_device_id(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(),  Settings.Secure.ANDROID_ID);
    }

    public static boolean load_page(String url, StringBuilder stringBuilder)
    {        boolean res = false;


        // Only spaces are escaped; other characters are sent as given.
        url = url.replaceAll(" ", "%20");

        Log.d(IPfunc.TAG, "LOAD_PAGE");
        Log.d(IPfunc.TAG, "url = "+url);


        URL url1;
        try {
            url1 = new URL(url);


        URLConnection yc = url1.openConnection();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(
                        yc.getInputStream()));
        String inputLine;


            try {
            // Lines are appended without their separators, so a multi-line page arrives joined
            // into one line; each line is also logged.
            while ((inputLine = reader.readLine()) != null)
            {
                Log.d(IPfunc.TAG, "readed = "+inputLine);
                stringBuilder.append(inputLine);
            }
            } finally {
            reader.close();
            }

            // true only after the whole body was read; any exception, from a bad URL or IO error,
            // is logged and returns false, possibly after part of the page was already appended.
            res = true;
    } catch (Exception e) {
            Log.d(IPfunc.TAG, "error to load page");
        e.printStackTrace();
    }
        return res;
    }

    /**
     * Streams the response body into buffer in 4096-byte chunks; the finally blocks close the
     * stream and disconnect on every path.
     */
    public static boolean downloadFile(String url, ByteArrayOutputStream buffer)
    {

        boolean res = false;

        url = url.replaceAll(" ", "%20");

        try {
            Log.d(IPfunc.TAG, "downloadFile: "+url);

            URL url1 = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
            try {

            int responseCode = connection.getResponseCode();

            // A status other than 200 writes nothing to buffer yet still reaches res = true, so
            // false means only that an exception occurred. The header values are just logged.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String disposition = connection.getHeaderField("Content-Disposition");
                String contentType = connection.getContentType();
                int contentLength = connection.getContentLength();

                Log.d(IPfunc.TAG, "Content-Type = " + contentType);
                Log.d(IPfunc.TAG, "Content-Disposition = " + disposition);
                Log.d(IPfunc.TAG, "Content-Length = " + contentLength);


                // opens input stream from the HTTP connection
                InputStream inputStream = connection.getInputStream();

                int bytesRead = -1;
                byte[] buffer1 = new byte[4096];
                try {
                while ((bytesRead = inputStream.read(buffer1)) != -1) {
                    buffer.write(buffer1, 0, bytesRead);
                }
                } finally {
                inputStream.close();
                }





                buffer.flush();





                Log.d(IPfunc.TAG, "file downloaded");
            }



            Log.d(IPfunc.TAG, "downloadFile: DONE!");
            res = true;
            } finally {
                connection.disconnect();
            }

        } catch (Exception e) {
            Log.d(IPfunc.TAG, "ERROR to downloadFile: ");
            e.printStackTrace();
        }

        return res;
    }


    public static int anticolor(int color)
    {
        // Inverts each RGB channel; Color.rgb makes the result fully opaque whatever the input
        // alpha, and 0x336699 gives (204,153,102).
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        r = 255-r;
        g = 255-g;
        b = 255-b;

        return Color.rgb(r, g, b);
    }

    /**
     * Reads the layout written by write_BASE64_string_to_datastream: a big-endian int count, then
     * that many bytes, each taken as one character of Base64 text, which is decoded and turned
     * into a String with the default charset. The stream must be positioned at such a count.
     */
    public static String read_BASE64_string_from_datastream(DataInputStream in_strm) throws IOException
    {

        String res = "";

        int size = in_strm.readInt();
        byte b = 0;
        for(int j =0; j<size; j++)
        {
            b = in_strm.readByte();
            res+= (char)b;
        }


        return (new String(Base64.decode(res, Base64.NO_CLOSE)));
    }

    public static void write_BASE64_string_to_datastream(String str, DataOutputStream out_strm) throws IOException
    {
        // NO_WRAP keeps the Base64 on one line without newlines. For "hi" the stream receives the
        // int 4 and then the bytes of "aGk="; Base64 text is ASCII, so its length equals its byte
        // count and the count matches the loop.
        String s = Base64.encodeToString(str.getBytes(),Base64.NO_WRAP);

        s = s.trim();// удаляем пробелы

    int size = s.length();


        out_strm.writeInt(s.length());

        byte ss= 0;
        byte[] bytes = s.getBytes();
        for (int j = 0; j<size; j++)
    {
        ss = bytes[j];

        out_strm.writeByte(ss);
    }

    }

    /**
     * Функция возвращает текущую дату и время в формате ДД.ММ.ГГГГ  ЧЧ:ММ:СС
     * @return дата в виде строки
     */
    public static String get_datetime()
    {

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; HOUR_OF_DAY gives 24-hour time. Each part
        // below except the year is zero-padded to two digits, so hour 9 becomes "09".
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String res = "";
        if (day < 10)
        {
            res += "0"+String.valueOf(day);
        }else
        {
            res += ""+String.valueOf(day);
        }

        if (month < 10)
        {
            res += ".0"+String.valueOf(month);
        }else
        {
            res += "." + String.valueOf(month);
        }


        res += ("." + String.valueOf(year));


        res += "  ";

        if (hour < 10)
        {
            res += "0"+String.valueOf(hour);
        }else
        {
            res += String.valueOf(hour);
        }

        if (minute < 10)
        {
            res += ":0"+String.valueOf(minute);
        }else
        {
            res += ":"+String.valueOf(minute);
        }

        if (second < 10)
        {
            res += ":0"+String.valueOf(second);
        }else
        {
            res += ":"+String.valueOf(second);
        }


        return res;
    }


    /// <summary>
    /// Функция возвращает строку, описывающую время, которое прошло с момента перавоначального значения в формате
    /// 00:00:00
    /// </summary>
    /// <param name="seconds">количество секунд, которое прошло с момента первоначального значения</param>
    public static String seconds_to_time(int seconds)
    {
        // Unlike seconds_to_time_string, hours are always printed and not wrapped at 24: 3725
        // gives "01:02:05", 90000 gives "25:00:00", and 100 hours or more print three digits.
        // Integer division already truncates before Math.floor.
        int hours = 0;
        int min = 0;
        int sec = 0;
        String res = "";

        hours = (int)Math.floor(seconds/60/60);
        seconds = seconds - hours*60*60;

        min = (int)Math.floor(seconds/60);
        seconds = seconds - min*60;

        sec = seconds;



        if (hours<10)
        {
            res += "0";
        }

        res += String.valueOf(hours);
        res += ":";

        if (min<10)
        {
            res += "0";
        }

        res += String.valueOf(min);
        res += ":";

        if (sec<10)
        {
            res += "0";
        }

        res += String.valueOf(sec);

        return res;
    }

    public static boolean circleLineIntersect2(float p0_x, float p0_y, float p1_x, float p1_y, float c_x, float c_y, float radius)
    {
        float res = 0;
        PointF p1 = new PointF(p0_x, p0_y);
        PointF p2 = new PointF(p1_x, p1_y);
        PointF c = new PointF(c_x, c_y);
        float a = IPfunc.get_lenght(p1, p2);
        float b = IPfunc.get_lenght(p1, c);
        float f = IPfunc.get_lenght(p2, c);

        // A zero-length segment has no direction, so it returns false.
        if (a==0)
        {
            return false;
        }

        // Measures the distance from c to the infinite line through the two points, not the
        // segment, so a circle past either end can still match. With a = |p1p2|, b = |p1c|, f =
        // |p2c|, (a² - b² + f²)/(2a) is the distance from p2 to the foot of the perpendicular and
        // Pythagoras gives its length. p1 (0,0), p2 (4,0), c (2,3), radius 3: 16/8 = 2, sqrt(13 -
        // 4) = 3, so true, touching included.
        res = (float)Math.sqrt((f*f)-((((a*a)-(b*b)+(f*f))/(2f*a))*(((a*a)-(b*b)+(f*f))/(2f*a))));
        if (res<=radius)
        {
            return true;
        }





        return false;
    }



    /**
     * Функция, высчитывающая угол между двумя прямыми в 2 измерениях
     */
    public static float angleBetween2Lines(PointF _first_Start, PointF _first_End, PointF _second_Start, PointF _second_End)
    {
        PointF LineA_Start = _first_Start;
        PointF LineA_End = _first_End;
        PointF LineB_Start = _second_Start;
        PointF LineB_End = _second_End;

        // atan2 takes the y difference and the reversed x difference (start minus end), mirroring
        // x for both lines alike; the difference in degrees is moved into [0,360). Line A
        // (0,0)→(1,0) gives 180, line B (0,0)→(0,1) gives 90, result 90; swapping the lines gives
        // -90 + 360 = 270.
        float angle1 = (float)Math.atan2(LineA_End.y - LineA_Start.y, LineA_Start.x - LineA_End.x);
        float angle2 = (float)Math.atan2(LineB_End.y - LineB_Start.y, LineB_Start.x - LineB_End.x);
        float calculatedAngle = (float)Math.toDegrees(angle1-angle2);
        if(calculatedAngle<0)
            calculatedAngle+=360;
        return calculatedAngle;
    }

    public static float triangle_area_2(PointF p1, PointF p2, PointF p3)
    {
        return triangle_area_2(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
    }

    public static String today(Context context)
    {
        // Builds "yyyy_MM_dd" with zero-padded month and day from the current local time.
        Date today = Calendar.getInstance().getTime();


        CharSequence day = DateFormat.format("dd", today);

        CharSequence month = DateFormat.format("MM", today);



        CharSequence year = DateFormat.format("yyyy", today);

        return year+"_"+month+"_"+day;
    }

    /**
     * Функция, отвечающая на вопрос пересекает ли некоторая линия окружность
     */
    public static boolean circleLineIntersect(float p0_x, float p0_y, float p1_x, float p1_y, float c_x, float c_y, float r)
    {
        // переносим начало координат в центр окружности
        float x1 = p0_x - c_x;
        // Relative to the centre the segment is P(t) = (x1,y1) + t(dx,dy) with t in [0,1], so
        // |P(t)|² - r² = a t² + b t + c, smallest at t = -b/(2a). The branches cover t < 0, 0 ≤ t
        // < 1 and t ≥ 1 and test the nearest point's value strictly below zero, so a tangent touch
        // is false. Segment (0,0)-(4,0), centre (2,1), r 2: a 16, b -16, c 1, middle branch 64 -
        // 256 < 0, so true.
        float y1 = p0_y - c_y;
        float dx = p1_x - c_x - x1;
        float dy = p1_y - c_y - y1;
        // A zero-length segment gives a = 0 and b = 0, skips both branches and reduces to c < 0,
        // whether its point lies inside.
        float a = dx * dx + dy * dy;
        float b = (dx * x1 + dy * y1) * 2;
        float c = x1 * x1 + y1 * y1 - r * r;

        // ближайшая к центру точка отрезка - его начало
        if (-b < 0)
        {
            return c < 0;
        }

        // ближайшая точка лежит внутри отрезка
        if (-b < 2 * a)
        {
            // Here the minimum is c - b²/(4a); multiplying by 4a, which is positive, avoids the
            // division.
            return a * 4 * c - b * b < 0;
        }

        // ближайшая точка - конец отрезка
        return a + b + c < 0;
    }
}
