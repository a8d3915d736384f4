/*
 * Holds one account's login data, integer access levels and display preferences as a Persistent
 * entity. The admin, vocabulary and configuration levels are read through nested threshold checks
 * at 1000, 2000 and 3000, and through helpers that map a level onto one of four labels, either as
 * plain text or as a run of HTML option elements with the current level selected. The view limit
 * and full-id flag are kept in memory: importSettings fills them from the userSettings XML string,
 * and exportSettings writes them back into that string using a small tag writer whose state sits
 * in instance fields.
 */
package sims.hibernate;

import java.io.StringReader;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class User 
  extends Persistent {

  private String    loginName;
  private String    password;
  /**
   * Null counts as below every threshold. From 1000 the user passes isAdministrator, from 2000
   * isWriteAdministrator, and from 3000 isPowerAdministrator; the checks nest, so 3000 passes all
   * three.
   */
  private Integer   adminRights;
  private Integer   exportRights;
  private String    idPrefix;
  private String    ftpDirectory;
  private Integer   ftpIsAllowed;
  /**
   * XML text written by exportSettings and parsed by importSettings; both sides must agree on the
   * tag names, the attribute names and the version string.
   */
  private String    userSettings;
  private UserGroup defaultUserGroup;
  private Integer   canCreateTopX;
  private Integer   vocabularyAccess;
  private Integer   configurationAccess;

  
  /**
   * They start at 0 and false and change only through their setters or importSettings.
   */
  private int     viewLimit = 0;
  private boolean showFullId = false;


  public String getLoginName() {
    return loginName;
  }

  public String getPassword() {
    return password;
  }

  public void setLoginName(String value) {
    loginName = value;
  }

  public void setPassword(String value) {
    password = value;
  }

  public String toString() {
    return getId() + "  " + getVisibleName() + " : " + loginName;
  }

  public boolean canCreateTop() {
    // byteValue keeps only the low 8 bits, so 1 yields true, while 256 gives 0 and 200 gives -56,
    // both false.
    if(canCreateTopX != null && canCreateTopX.byteValue()>0) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isPowerAdministrator() {
    // A level of 2500 passes isAdministrator and isWriteAdministrator but not this check.
    if(adminRights != null && adminRights.intValue()>=3000) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isWriteAdministrator() {
    if(adminRights != null && adminRights.intValue()>=2000) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isAdministrator() {
    if(adminRights != null && adminRights.intValue()>=1000) {
      return true;
    } else {
      return false;
    }
  }

  public UserGroup getDefaultUserGroup() {
    return defaultUserGroup;
  }

  public boolean isPowerVocabulary() {
    // Vocabulary levels use the same 1000/2000/3000 ladder as the admin checks; null fails all
    // three.
    if(vocabularyAccess != null && vocabularyAccess.intValue()>=3000) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isWriteVocabulary() {
    if(vocabularyAccess != null && vocabularyAccess.intValue()>=2000) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isVocabulary() {
    if(vocabularyAccess != null && vocabularyAccess.intValue()>=1000) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isPowerConfiguration() {
    if(configurationAccess != null && configurationAccess.intValue()>=3000) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isWriteConfiguration() {
    if(configurationAccess != null && configurationAccess.intValue()>=2000) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isConfiguration() {
    if(configurationAccess != null && configurationAccess.intValue()>=1000) {
      return true;
    } else {
      return false;
    }
  }

  public void initializeRights(int creat, int vocab, int config) {
    
  }
  
  public int getViewLimit() {
    return viewLimit;
  }

  public boolean isShowFullId() {
    return showFullId;
  }

  public void setViewLimit(int val) {
    viewLimit=val;
  }

  public void setShowFullId(boolean val) {
    showFullId=val;
  }

  private static final String Xname="name";
  private static final String Xcomment="comment";
  private static final String Xsettings="User_Settings";
  private static final String Xversion="version";
  private static final String XUserConf="UserConf";
  private static final String Xviewlimit="view_limit";
  private static final String XshowFullId="show_full_id";

  /**
   * The defaults are set first, so a null or empty string, a parse failure, an unexpected version
   * or unexpected content all leave exactly these defaults in place.
   */
  public void importSettings(int defViewLimit, boolean defShowFullId) {
    viewLimit=defViewLimit;
    showFullId=defShowFullId;
    if(userSettings != null && !(userSettings.equals(""))) {
      try {
        // parse the xml
        InputSource is = new InputSource(new StringReader(userSettings));
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // stored settings never contain a DOCTYPE
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.parse(is);
        Element root = doc.getDocumentElement(); //settings
        root.normalize();
        String version = root.getAttribute(Xversion);
        // Only the version that exportSettings writes is read; a missing attribute or any other
        // version keeps the defaults.
        if(version==null || !(version.equals("1.17"))) {
          return;
        } //if version
        NodeList userConfs=root.getElementsByTagName(XUserConf);
        int num = userConfs.getLength();
        // getElementsByTagName searches all descendants. Zero or several UserConf elements leave
        // the defaults unchanged; only a single one is read.
        if(num==1) {
          // import settings
          Element userConf = (Element)(userConfs.item(0));
          viewLimit=MyUtil.getInt(userConf.getAttribute(Xviewlimit));
          // Only the exact text 1 turns the flag on; a missing attribute or any other value gives
          // false.
          showFullId=userConf.getAttribute(XshowFullId).equals("1");
        } //if num==1
      }
      catch (Exception e) {
        return;
      }
    } //if usersettings
  }  

  /**
   * Tag-writer state for exportSettings. isStarted is true while the most recently opened tag
   * still lacks its '>', so attributes can be appended; tagStack holds the names of enclosing tags
   * whose '>' is already written; prevName is the tag opened last.
   */
  private boolean      isStarted;
  private StringBuffer xmlOut;
  private Stack        tagStack;
  private String       prevName;
  
  /**
   * If a tag is still open, its '>' is written and its name is pushed so that endTag can close it
   * later. Each tag starts on a new line with CRLF.
   */
  private void startTag(String name) {
    if(isStarted) {
      xmlOut.append('>');
      tagStack.push(prevName);
    }
    xmlOut.append("\r\n");
    xmlOut.append('<');
    xmlOut.append(name);
    prevName = name;
    isStarted = true;
  }
  
  /**
   * A tag that received no children is self-closed with '/>' and leaves the stack alone. Otherwise
   * the enclosing name is popped and a closing tag is written on a new line. Each call must pair
   * with a startTag; an extra call would pop an empty Stack, which throws EmptyStackException.
   */
  private void endTag() {
    if(isStarted) {
      xmlOut.append("/>");
      isStarted=false;
    } else {
      xmlOut.append("\r\n");
      prevName=(String)tagStack.pop();
      xmlOut.append("</");
      xmlOut.append(prevName);
      xmlOut.append('>');
    }
  }

  /**
   * Appends name="value" to the tag that is still open, so it must come right after startTag,
   * before any child is opened or the tag is closed. The value is written exactly as given.
   */
  private void attribute(String name, String value) {
    xmlOut.append(' ');
    xmlOut.append(name);
    xmlOut.append("=\"");
    xmlOut.append(value);
    xmlOut.append('\"');
  }
    
  /**
   * The writer state is reset first, so repeated calls start fresh. With a view limit of 25 and
   * the flag on, the text is a line break, <User_Settings version="1.17">, a line break, <UserConf
   * view_limit="25" show_full_id="1"/>, a line break and </User_Settings>, which importSettings
   * reads back.
   */
  public void exportSettings() {
    isStarted = false;
    xmlOut = new StringBuffer();
    tagStack = new Stack();
    startTag(Xsettings);
    attribute(Xversion,"1.17");
    //
    startTag(XUserConf);
    attribute(Xviewlimit, String.valueOf(viewLimit));
    attribute(XshowFullId, isShowFullId() ? "1" : "0");
    // UserConf has no children, so this call self-closes it; the next call pops and closes
    // User_Settings.
    endTag();
    //
    endTag();
    userSettings = xmlOut.toString();
  }

  /**
   * Builds an HTML attribute fragment from the id; an id of 42 gives title="Id=42".
   */
  public String getIdAsTitle() {
    return new StringBuilder("title=\"Id=")
       .append(getId().toString())
       .append("\"")
       .toString();
  }

  /**
   * Identity here is the id alone, compared with equals; a null argument gives false.
   */
  public boolean isEqual(User otherUser) {
    if(otherUser == null) return false;
    if(getId().equals(otherUser.getId())) {
      return true;
    } else {
      return false;
    }
  } 

  public Integer getFtpIsAllowed() {
    return ftpIsAllowed;
  }

  public boolean isFtpAllowed() {
    // Uses the same low-byte test as canCreateTop: 1 allows FTP, 256 does not.
    if(ftpIsAllowed != null && ftpIsAllowed.byteValue()>0) {
      return true;
    } else {
      return false;
    }
  } 

  public String getFtpDirectory() {
    return ftpDirectory;
  }

  public String getIdPrefix() {
    return idPrefix;
  }

  public Integer getExportRights() {
    return exportRights;
  }

  public boolean hasAdvancedExportRights() {
    // This compares the full int rather than its low byte, so any positive value counts.
    if(exportRights != null && exportRights.intValue()>0) {
      return true;
    } else {
      return false;
    }
  }

  public Integer getAdminRights() {
    return adminRights;
  }

  public String getUserSettings() {
    return userSettings;
  }

  public void setFtpIsAllowed(Integer val) {
    ftpIsAllowed=val;
  }

  public void setFtpDirectory(String val) {
    ftpDirectory=val;
  }

  public void setIdPrefix(String val) {
    idPrefix=val;
  }

  public void setDefaultUserGroup(UserGroup val) {
    defaultUserGroup=val;
  }

  public void setAdminRights(Integer val) {
    adminRights=val;
  }

  public void setExportRights(Integer val) {
    exportRights=val;
  }

  public void setUserSettings(String val) {
    userSettings=val;
  }

  /**
   * Entry i labels accessValues[i]; the two arrays must keep the same length and order.
   */
  private static final String accessVariants[] = {
    "non-accessible",           //0
    "view only",                //1000
    "limited editing",          //2000
    "full editing"              //3000
  };
    
  /**
   * The thresholds must stay ascending, because the level lookups stop at the first one above the
   * stored value.
   */
  private static final int accessValues[] = {
    0,
    1000,
    2000,
    3000
  };

  /**
   * Lists every level as an option element, with none marked selected.
   */
  public static String getAdminRightSelectionNew() {
    StringBuffer builder=new StringBuffer();
    for(int i=0; i<accessVariants.length; i++) {
      builder.append("<option ");
      builder.append("value=\"").append(accessValues[i]).append("\">").append(accessVariants[i]);
    }
    return builder.toString();
  }

  public String getAdminRightSelection() {
    StringBuffer builder=new StringBuffer();
    // find which selected
    int v = (adminRights!=null)? adminRights.intValue() : 0;
    int j=1;
    // j ends at the first index whose threshold exceeds v, or at the array length; stepping back
    // one gives the level. For v=2500, 1000 and 2000 pass and 3000 stops at j=3, so j becomes 2,
    // limited editing. Null, negative values and values below 1000 give index 0; values of 3000
    // and above give index 3.
    while(j<accessValues.length && v>=accessValues[j]) {
      j++;
    } // which selected
    j--;
    for(int i=0; i<accessVariants.length; i++) {
      builder.append("<option ");
      if(i==j) {
        builder.append("selected ");
      } // if selected
      builder.append("value=\"").append(accessValues[i]).append("\">").append(accessVariants[i]);
    } 
    return builder.toString();
  } // end of getAdminRightSelection

  /**
   * Uses the same lookup as getAdminRightSelection but returns only the label; 1999 maps to view
   * only.
   */
  public String getAdminRightText() {
    // find which selected
    int v = (adminRights!=null)? adminRights.intValue() : 0;
    int j=1;
    while(j<accessValues.length && v>=accessValues[j]) {
      j++;
    } // which selected
    j--;
    return accessVariants[j];
  }
  
  public Integer getCanCreateTopX() {
    return canCreateTopX;
  }

  public void setCanCreateTopX(Integer val) {
    canCreateTopX=val;
  }

  public Integer getVocabularyAccess() {
    return vocabularyAccess;
  }

  public void setVocabularyAccess(Integer val) {
    vocabularyAccess=val;
  }

  public Integer getConfigurationAccess() {
    return configurationAccess;
  }

  public void setConfigurationAccess(Integer val) {
    configurationAccess=val;
  }

  /**
   * Builds the same unselected list as getAdminRightSelectionNew from the same arrays.
   */
  public static String getAccessRightSelectionNew() {
    StringBuffer builder=new StringBuffer();
    for(int i=0; i<accessVariants.length; i++) {
      builder.append("<option ");
      builder.append("value=\"").append(accessValues[i]).append("\">").append(accessVariants[i]);
    }
    return builder.toString();
  }

  /**
   * Applies the same selection logic as getAdminRightSelection to the vocabulary level.
   */
  public String getVocabRightSelection() {
    StringBuffer builder=new StringBuffer();
    // find which selected
    int v = (vocabularyAccess!=null)? vocabularyAccess.intValue() : 0;
    int j=1;
    while(j<accessValues.length && v>=accessValues[j]) {
      j++;
    } // which selected
    j--;
    for(int i=0; i<accessVariants.length; i++) {
      builder.append("<option ");
      if(i==j) {
        builder.append("selected ");
      } // if selected
      builder.append("value=\"").append(accessValues[i]).append("\">").append(accessVariants[i]);
    } 
    return builder.toString();
  } // end of getVocabRightSelection

  public String getConfigRightSelection() {
    StringBuffer builder=new StringBuffer();
    // find which selected
    int v = (configurationAccess!=null)? configurationAccess.intValue() : 0;
    int j=1;
    while(j<accessValues.length && v>=accessValues[j]) {
      j++;
    } // which selected
    j--;
    for(int i=0; i<accessVariants.length; i++) {
      builder.append("<option ");
      if(i==j) {
        builder.append("selected ");
      } // if selected
      builder.append("value=\"").append(accessValues[i]).append("\">").append(accessVariants[i]);
    } 
    return builder.toString();
  } // end of getConfigRightSelection

  /**
   * A vocabulary level of 3000 or more gives full editing.
   */
  public String getVocabRightText() {
    // find which selected
    int v = (vocabularyAccess!=null)? vocabularyAccess.intValue() : 0;
    int j=1;
    while(j<accessValues.length && v>=accessValues[j]) {
      j++;
    } // which selected
    j--;
    return accessVariants[j];
  }

  /**
   * A null configuration level gives non-accessible.
   */
  public String getConfigRightText() {
    // find which selected
    int v = (configurationAccess !=null)? configurationAccess.intValue() : 0;
    int j=1;
    while(j<accessValues.length && v>=accessValues[j]) {
      j++;
    } // which selected
    j--;
    return accessVariants[j];
  }

} //end of User class
