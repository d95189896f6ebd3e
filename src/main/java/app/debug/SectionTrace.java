package app.debug;

/**
 * Section tracing hooks. Tracing is disabled, so the begin and end calls do nothing.
 */
public final class SectionTrace {
    /**
     * A compile-time constant, so its value is copied into any class that reads it; changing it
     * means recompiling those callers too.
     */
    public static final boolean ENABLED = false;
    
    /**
     * The maximum length of trace section names.
     */
    public static final int MAX_SECTION_NAME_LENGTH = 127;
    
    /**
     * Cuts a section name that is longer than {@link #MAX_SECTION_NAME_LENGTH}.
     */
    public static String truncate(String sectionName) {
        // A null name throws NullPointerException here.
        if (sectionName.length() > MAX_SECTION_NAME_LENGTH) {
            // A name of 128 characters or more comes back as its first 126 characters. A name of
            // exactly 127 is returned unchanged.
            sectionName = sectionName.substring(0, MAX_SECTION_NAME_LENGTH - 1);
        }
        // The same string is returned when it is already short enough.
        return sectionName;
    }
    
    /**
     * Marks the beginning of a traced section; a no-op while tracing is disabled.
     *
     * @param sectionName The name of the section to be traced.
     * @see #endSection()
     */
    @SuppressWarnings("unused")
    public static void beginSection(String sectionName) {
    }
    
    /**
     * Marks the beginning of a traced section named by a method name and three values;
     * a no-op while tracing is disabled.
     *
     * @param methodName   The name of the method to be traced.
     * @param param1Value  The first value of the section name.
     * @param param2Value  The second value of the section name.
     * @param param3Value  The third value of the section name.
     */
    public static void beginSectionFormat(String methodName,
                                          Object param1Value,
                                          Object param2Value,
                                          Object param3Value) {
    }
    
    /**
     * Marks the beginning of a traced section named by a method name and two values;
     * a no-op while tracing is disabled.
     *
     * @param methodName   The name of the method to be traced.
     * @param param1Value  The first value of the section name.
     * @param param2Value  The second value of the section name.
     */
    public static void beginSectionFormat(String methodName,
                                          Object param1Value,
                                          Object param2Value) {
    }
    
    /**
     * Marks the beginning of a traced section named by a method name and one value;
     * a no-op while tracing is disabled.
     *
     * @param methodName  The name of the method to be traced.
     * @param param1Value The value of the section name.
     */
    public static void beginSectionFormat(String methodName,
                                          Object param1Value) {
    }
    
    /**
     * Marks the end of the most recently begun section; a no-op while tracing is disabled.
     *
     * @see #beginSection(String)
     */
    @SuppressWarnings("unused")
    public static void endSection() {
    }
}
