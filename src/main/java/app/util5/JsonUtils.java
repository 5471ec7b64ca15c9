package app.util5;

public class JsonUtils {
    public static final com.google.gson.l_2 gson = new com.google.gson.l_2();

    /**
     * Returns i unless the key maps to an m_2 whose value a is a Number. A missing key or another
     * element type gives the default.
     */
    public static int getIntOrDefault(com.google.gson.k_2 json, String str, int i) {
        com.google.gson.i_2 element = json.a.get(str);
        return (element != null && (element instanceof com.google.gson.m_2) && (((com.google.gson.m_2) element).a instanceof Number)) ? element.g() : i;
    }

    public static long getLongOrDefault(com.google.gson.k_2 json, String str, long j) {
        com.google.gson.i_2 element = json.a.get(str);
        return (element != null && (element instanceof com.google.gson.m_2) && (((com.google.gson.m_2) element).a instanceof Number)) ? element.m() : j;
    }

    public static String getStringOrDefault(com.google.gson.k_2 json, String str, String str2) {
        com.google.gson.i_2 element = json.a.get(str);
        // Any m_2 is accepted here, with no check on the type of its value.
        return (element == null || !(element instanceof com.google.gson.m_2)) ? str2 : element.q();
    }
}
