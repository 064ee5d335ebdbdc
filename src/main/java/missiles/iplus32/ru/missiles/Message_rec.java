package missiles.iplus32.ru.missiles;

import android.content.Context;

/**
 * Keeps the player's "write to me" messages, one line each with date and time, in
 * messages/messages.txt in the app's files. No address to send them to is known, so they stay
 * on the device. Never throws.
 */
public class Message_rec
{
    public static void new_record(Context context, String message)
    {
        History_rec.append_line(context, "messages", "messages.txt", message);
    }
}
