package missiles.iplus32.ru.missiles;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Local event log: each record is one line, date and time then the text, appended to
 * history/history.txt in the app's files. The line is written before the call returns, since
 * an exit may follow at once. Callers run on several threads; nothing is ever thrown.
 */
public class History_rec
{
    public static void new_record(Context context, String text)
    {
        append_line(context, "history", "history.txt", text);
    }

    // общая запись строки в файл, также для Message_rec
    static synchronized void append_line(Context context, String dir_name, String file_name, String text)
    {
        try
        {
            File file = new File(Setup.get(context).get_local_storage_directory(context, dir_name), file_name);
            Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
            try
            {
                writer.write(IPfunc.get_datetime() + " " + text + "\n");
            }
            finally
            {
                writer.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
