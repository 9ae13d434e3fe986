/*
 * Parses an .srt file line by line into SubtitlesModel cues and stores them in a static list that
 * each read replaces. A time line opens a cue, the next two non-empty lines fill contextC and
 * contextE, and a blank line closes the cue. Cue number lines and any third text line are
 * therefore ignored.
 */
package yiqi.bazi.ui.marriage.subtitle;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an .srt subtitle file: numbered cues with "hh:mm:ss,mmm --> hh:mm:ss,mmm" times and one
 * or two text lines (the first kept as contextC, the second as contextE).
 */
public class SubtitlesDataCoding {

    /**
     * Accepts a comma or a dot before the milliseconds and any spacing around the arrow; find lets
     * the times appear anywhere in the line.
     */
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");
    private static ArrayList<SubtitlesModel> subtitles = new ArrayList<>();

    /** Parses the file; the cues read are then given by getSubtitles. */
    public static void readFile(String path) {
        ArrayList<SubtitlesModel> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            SubtitlesModel current = null;
            while ((line = reader.readLine()) != null) {
                // Strips a UTF-8 byte order mark, which would otherwise stay at the start of the
                // first line.
                line = line.replace("\uFEFF", "").trim();
                Matcher m = TIME.matcher(line);
                if (m.find()) {
                    current = new SubtitlesModel();
                    // node counts cues in reading order starting at 1, not the number written in
                    // the file.
                    current.node = list.size() + 1;
                    current.star = millis(m, 1);
                    current.end = millis(m, 5);
                    list.add(current);
                } else if (line.isEmpty()) {
                    current = null;
                } else if (current != null) {
                    if (current.contextC == null) {
                        current.contextC = line;
                    } else if (current.contextE == null) {
                        current.contextE = line;
                    }
                }
            }
        } catch (IOException e) {
            // Any read failure, a missing file included, leaves an empty list rather than the cues
            // read so far, and that empty list still replaces the previous cues.
            list.clear();
        }
        subtitles = list;
    }

    public static ArrayList<SubtitlesModel> getSubtitles() {
        return subtitles;
    }

    /**
     * Converts the four groups starting at group to milliseconds; for example, 00:01:02,345 gives
     * 0 + 60000 + 2000 + 345 = 62345.
     */
    private static int millis(Matcher m, int group) {
        return Integer.parseInt(m.group(group)) * 3600000 + Integer.parseInt(m.group(group + 1)) * 60000
                + Integer.parseInt(m.group(group + 2)) * 1000 + Integer.parseInt(m.group(group + 3));
    }
}
