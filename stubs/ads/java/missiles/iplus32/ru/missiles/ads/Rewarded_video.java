package missiles.iplus32.ru.missiles.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the rewarded video ad network: instead of a video it shows the dialog
 * "Video advertisement". "Watch to the end" counts as a watched video (rewarded),
 * "Close" as a video closed early (not rewarded). Exactly one of the two runs.
 */
public class Rewarded_video {

    public static void show(final Activity activity, final Runnable rewarded, final Runnable not_rewarded) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle("Video advertisement")
                        .setCancelable(false)
                        .setPositiveButton("Watch to the end", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (rewarded != null) rewarded.run();
                            }
                        })
                        .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (not_rewarded != null) not_rewarded.run();
                            }
                        })
                        .show();
            }
        });
    }
}
