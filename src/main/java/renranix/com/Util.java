package renranix.com;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import sims.hibernate.MyUtil;

/**
 * The application log and the conversions of the text values that pages and imports read.
 */
public final class Util
{
    /**
     * Null until initializeLog runs; lines written before then are dropped.
     */
    private static File logFile = null;

    /**
     * Opens the log file sims.log in the log folder and writes the start of the application.
     */
    public static void initializeLog(File logDirectory)
    {
        logFile = new File(logDirectory, "sims.log");
        writeLine("Start of application");
    }

    public static void writeLog(String where, String what, String detail)
    {
        writeLine(where + ": " + what + " " + (detail == null ? "" : detail));
    }

    public static void writeEndOfApplication()
    {
        writeLine("End of application");
    }

    /**
     * Synchronized, so lines from the task worker and from requests do not interleave in the file.
     */
    private static synchronized void writeLine(String line)
    {
        if (logFile == null)
        {
            return;
        }
        try
        {
            // The file is opened in append mode and closed for each line.
            PrintWriter out = new PrintWriter(new FileWriter(logFile, true));
            out.println(MyUtil.getDateStringForExport(new Date(), 0) + " " + line);
            out.close();
        }
        catch (IOException ex)
        {
            // A failed write goes to standard output instead of throwing, so logging never stops
            // the caller.
            System.out.println("Log not written: " + line);
        }
    }

    public static int getInt(String number)
    {
        return MyUtil.getInt(number);
    }

    /**
     * null for empty or non-numeric text.
     */
    public static Integer getInteger(String number)
    {
        try
        {
            // Catching Exception also covers null text, so null, "" and "1.5" give null, and " 12
            // " gives 12.
            return Integer.valueOf(number.trim());
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public static Double getFloat(String number)
    {
        try
        {
            // Double.valueOf also accepts forms such as "1e3", giving 1000.0.
            return Double.valueOf(number.trim());
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public static Long getLong(String number)
    {
        try
        {
            return Long.valueOf(number.trim());
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public static boolean checkIntegerValue(String value)
    {
        return getInteger(value) != null;
    }

    public static boolean checkFloatValue(String value)
    {
        return getFloat(value) != null;
    }

    /**
     * Accepts 0, 1, true and false in any case.
     */
    public static boolean checkBooleanValue(String value)
    {
        // Unlike the number checks, this does not trim, so " 1" is refused and null throws
        // NullPointerException.
        return value.equals("0") || value.equals("1") || value.equalsIgnoreCase("true")
                || value.equalsIgnoreCase("false");
    }

    public static boolean checkDateTimeValue(String value, int mode)
    {
        return getDateTimeValue(value, mode) != null;
    }

    /**
     * Reads a date written by MyUtil.getDateStringForExport with the same mode; null when the text
     * does not fit the pattern.
     */
    public static Date getDateTimeValue(String value, int mode)
    {
        // SimpleDateFormat keeps state while it parses, so a new one is made for each call.
        SimpleDateFormat format = new SimpleDateFormat(MyUtil.getDatePattern(mode));
        // A non-lenient format refuses values out of range, such as month 13, instead of rolling
        // them over.
        format.setLenient(false);
        try
        {
            return format.parse(value.trim());
        }
        catch (ParseException ex)
        {
            return null;
        }
    }

    public static String getHTMLString(String value)
    {
        return MyUtil.getHTMLString(value);
    }
}
