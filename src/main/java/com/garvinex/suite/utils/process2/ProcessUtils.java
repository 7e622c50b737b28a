/*
 * Finds, checks and kills processes by parsing the text output of the ps command, and looks up the
 * calling process's name through ActivityManager. findProcessIds locates the PID column from the
 * header line, then collects that column from each row whose uppercased text contains the name.
 * isProcessRunning instead uses a regex to take the name from the end of each row and needs an
 * exact match. killProcessesByName chains findProcessIds into killProcesses, and every ps-based
 * call starts a new ps process and reads all of its output.
 */
package com.garvinex.suite.utils.process2;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProcessUtils {
    /**
     * Returns the zero-based position of col among the header tokens, or -100 when it is absent;
     * runs of spaces count as one separator because StringTokenizer skips empty tokens, and a
     * repeated token keeps its later position. Example: "USER PID PPID NAME" with "PID" gives 1.
     */
    private static int findColumnIndex(String columnsLine, String col) {
        // 以空格分割
        StringTokenizer st = new StringTokenizer(columnsLine, " ", false);
        Map<String, Integer> colIdxMap = new LinkedHashMap<String, Integer>();
        int size = st.countTokens();
        for (int i = 0; i < size; i++) {
            colIdxMap.put(st.nextToken(), i);
        }

        if (colIdxMap.containsKey(col)) {
            return colIdxMap.get(col);
        } else {
            return -100;
        }
    }

    public static List<Integer> findProcessIds(String processName) {
        List<Integer> result = new ArrayList<Integer>();
        Process process = null;
        BufferedReader reader = null;

        try {
            process = Runtime.getRuntime().exec("ps");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Stays at -100 until a header is seen, so matching rows before it are skipped.
            int pidColIdx = -100;
            // Both the name and each line are uppercased, so the match ignores case and works on
            // substrings: "com.foo" also matches rows for "com.foo:remote" or "com.foobar".
            processName = processName.toUpperCase(Locale.ENGLISH);
            while (null != (line = reader.readLine())) {
                line = line.toUpperCase(Locale.ENGLISH);
                // A line with both PID and PPID is taken as the header even if it also contains
                // the name, so it is never parsed as a row.
                if (line.contains("PID") && line.contains("PPID")) {
                    pidColIdx = findColumnIndex(line, "PID");
                } else if (line.contains(processName)) {
                    StringTokenizer st = new StringTokenizer(line, " ", false);
                    if (pidColIdx < 0) {
                        continue;
                    }
                    String tmp = null;
                    int ps = st.countTokens();
                    for (int i = 0; i < ps; i++) {
                        tmp = st.nextToken();
                        if (i == pidColIdx) {
                            result.add(Integer.parseInt(tmp));
                        }
                    }
                }
            }
        } catch (Throwable e) {
        } finally {
            // The reader is closed and the ps process destroyed whether or not the scan finished.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return result;
    }

    public static boolean isProcessRunning(String processName) {
        boolean isRunning = false;
        // Group 2 takes everything after the first whitespace-bounded state letter (D, N, R, S, T
        // or Z) up to the end of the line. Example: "u0_a12 1234 56 1000 200 ffffffff 00000000 S
        // com.foo" yields "com.foo".
        Pattern pattern = Pattern.compile("(\\d+).+?\\s+[DNRSTZ]\\s+(.+)$");
        Process process = null;
        BufferedReader reader = null;

        // Used as a set of names; the values are always null.
        final Map<String, String> processMap = new HashMap<String, String>();
        try {
            process = Runtime.getRuntime().exec("ps");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while (null != (line = reader.readLine())) {
                // 如果匹配模式，则记录进程名
                Matcher m = pattern.matcher(line);
                if (m.find()) {
                    processMap.put(m.group(2), null);
                }
            }

            // Unlike findProcessIds, this is an exact, case-sensitive comparison with the whole
            // trailing text.
            isRunning = processMap.containsKey(processName);

            reader.close();
            process.destroy();
        } catch (IOException e) {
        }
        return isRunning;
    }

    /**
     * android.os.Process.killProcess is called once per id, in list order; an empty list does
     * nothing.
     */
    public static void killProcesses(List<Integer> pids) {
        for (int pid : pids) {
            android.os.Process.killProcess(pid);
        }
    }

    public static void killProcessesByName(String processName) {
        List<Integer> pids = findProcessIds(processName);
        killProcesses(pids);
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        // Returns the empty string when no running app process has the caller's pid.
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return processName;
    }
}
