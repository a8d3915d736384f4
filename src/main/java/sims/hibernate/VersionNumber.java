/*
 * Holds a version number together with a configuration string and a comment, each set and read
 * through plain accessors. It also offers the comment in HTML-escaped form for display.
 */
package sims.hibernate;

public class VersionNumber  {

    private Long versionNumber;
    private String configuration;
    private String comment;

    public Long getVersionNumber() {
        return versionNumber;
    }

    public String getConfiguration() {
        return configuration;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Replaces <, >, & and the double quote with their entities and copies every other character
     * unchanged, so a < b & c becomes a &lt; b &amp; c. A null input and a zero-length input both
     * give an empty string.
     */
    private static String getHTMLString(final String inpStr) {
        if (inpStr != null) {
            final int l = inpStr.length();
            if (l > 0) {
                final StringBuffer escaped = new StringBuffer();
                for (int i = 0; i < l; i++) {
                    final char c = inpStr.charAt(i);
                    switch (c) {
                        case '<':
                            escaped.append("&lt;");
                            break;
                        case '>':
                            escaped.append("&gt;");
                            break;
                        case '&':
                            escaped.append("&amp;");
                            break;
                        case '"':
                            escaped.append("&quot;");
                            break;
                        default:
                            escaped.append(c);
                            break;
                    }
                }
                return escaped.toString();
            }
        }
        return "";
    }

    /**
     * Escapes the current comment on each call, so a later setComment is reflected at once. A null
     * comment gives an empty string rather than null.
     */
    public String getVisualComment() {
        return getHTMLString(comment);
    }

    public void setVersionNumber(Long val) {
        this.versionNumber = val;
    }
    public void setConfiguration(String val) {
        this.configuration = val;
    }
    public void setComment(String val) {
        this.comment = val;
    }

}
