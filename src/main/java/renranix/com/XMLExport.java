/*
 * Streams a fixed XML export of configuration data to a JSP writer. A single SIMS_Export root
 * holds the Top, Middle and Bottom metadata rows, each vocabulary, identificy and dependency
 * table, and the relation types, all read through the session. startTag, attribute and endTag keep
 * at most one start tag unfinished so attributes can still follow, and that tag becomes a parent
 * only when another tag starts inside it. Every startTag must be matched by exactly one endTag,
 * and a tag's attributes must be written before its first child.
 */
package renranix.com;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import javax.servlet.jsp.JspWriter;

import sims.hibernate.BottomMetaData;
import sims.hibernate.Dependency;
import sims.hibernate.Identificy;
import sims.hibernate.MetaData;
import sims.hibernate.MiddleMetaData;
import sims.hibernate.Persistent;
import sims.hibernate.RelationType;
import sims.hibernate.TopMetaData;
import sims.hibernate.VersionNumber;
import sims.hibernate.VocabulName;

public final class XMLExport  {
  private UserHttpSess session;
  /**
   * Holds the names of open tags that already have children; a tag that ends self-closed is never
   * pushed.
   */
  private Stack tagStack;
  /**
   * True while the last started tag still lacks its closing '>', meaning it has no children yet
   * and can still take attributes.
   */
  private boolean isStarted = false;
  private JspWriter jspOut;
  private String prevName;
  private XMLTags tags;

  public XMLExport(UserHttpSess session, JspWriter out) {
    this.session = session;
    jspOut = out;
    tagStack = new Stack();
  }

  // the previous tag is left open so it can still take attributes or be closed as empty
  private void startTag(String name) throws IOException {
    // Starting a tag while the previous one is unfinished completes that start tag and records it
    // as the new tag's parent.
    if (isStarted) {
      jspOut.print('>');
      tagStack.push(prevName);
    }
    jspOut.println();
    jspOut.print('<');
    jspOut.print(name);
    prevName = name;
    isStarted = true;
  }

  /**
   * Closes the innermost tag. If it is still unfinished it has no children and is self-closed;
   * otherwise its name is popped and a closing tag written. Example: startTag("A"), startTag("B"),
   * endTag(), endTag() writes <A>, then <B/>, then </A>, each on its own line. Calling this with
   * nothing open pops an empty Stack, which throws EmptyStackException.
   */
  private void endTag() throws IOException {
    if (isStarted) {
      jspOut.print("/>");
      isStarted = false;
    }
    else {
      jspOut.println();
      prevName = (String) tagStack.pop();
      jspOut.print("</");
      jspOut.print(prevName);
      jspOut.print('>');
    }
  }

  /**
   * Belongs only between a startTag and that tag's first child or endTag, while isStarted is true;
   * at any other point the text lands outside a start tag.
   */
  private void attribute(String name, String value) throws IOException {
    jspOut.print(' ');
    jspOut.print(name);
    jspOut.print("=\"");
    jspOut.print(Util.getHTMLString(value));
    jspOut.print('"');
  }

  /**
   * Writes one self-closed MetaDatum element per row, with boolean flags written as "1" or "0".
   */
  private void exportMetaDatums(List list) throws Exception {
    Iterator iter = list.iterator();
    while (iter.hasNext()) {
      MetaData obj = (MetaData) iter.next();
      startTag("MetaDatum");
      attribute("name", obj.getVisibleName());
      attribute("shortname", obj.getShortName());
      attribute("longname", obj.getLongName());
      attribute("uploadname", obj.getUploadName());
      attribute("col_numb", obj.getViewColumnNumber().toString());
      attribute("sortable", (obj.isSortable()?"1":"0"));
      attribute("editable", (obj.isEditable()?"1":"0"));
      attribute("show_in_rep", (obj.isShowInReports()?"1":"0"));
      attribute("comment", obj.getComment());
      endTag();
    }
  }

  /**
   * The version row is read before the first child tag because the root's attributes must be
   * written while its start tag is still open. Only the first VersionNumber row is used. A list
   * that comes back null or empty leaves an empty container, such as <TopMetaData/>.
   */
  public void exportMetaData() throws Exception {
    startTag("SIMS_Export");
    attribute("version", "1.17");
    List list = session.getAllObjects(VersionNumber.class);
    if (list != null && list.size() > 0) {
      VersionNumber obj = (VersionNumber) list.get(0);
      attribute("version_numb", obj.getVersionNumber().toString());
      attribute("configuration", obj.getConfiguration());
    }
    startTag("TopMetaData");
    list = session.getAllObjects(TopMetaData.class);
    if (list != null)
      exportMetaDatums(list);
    endTag();
    startTag("MiddleMetaData");
    list = session.getAllObjects(MiddleMetaData.class);
    if (list != null)
      exportMetaDatums(list);
    endTag();
    startTag("BottomMetaData");
    list = session.getAllObjects(BottomMetaData.class);
    if (list != null)
      exportMetaDatums(list);
    endTag();
    startTag("Vocabularies");
    // Indices run from 1 to the count inclusive. Each entry's class is loaded by name, so a class
    // that cannot be found ends the export with ClassNotFoundException after part of the output is
    // written.
    for (int i = 1; i <= VocabulName.getVocabularyCount(); i++) {
      startTag("Vocabulary");
      attribute("table", VocabulName.getTableName(i));
      attribute("name", VocabulName.getClassNameVT(i));
      Class cls = Class.forName(VocabulName.getClassNameVT(i));
      list  = session.getAllObjects(cls);
      if (list != null) {
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
          Persistent obj = (Persistent) iter.next();
          startTag("Item");
          attribute("name", obj.getVisibleName());
          attribute("comment", obj.getComment());
          endTag();
        }
      }
      endTag();
    }
    endTag();
    startTag("Identificies");
    for (int i = 1; i <= VocabulName.getIdentificyCount(); i++) {
      startTag("Identificy");
      attribute("table", VocabulName.getIdentificyName(i));
      attribute("name", VocabulName.getIdentificyClassName(i));
      Class cls = Class.forName(VocabulName.getIdentificyClassName(i));
      list  = session.getAllObjects(cls);
      if (list != null) {
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
          Identificy obj = (Identificy) iter.next();
          startTag("Item");
          attribute("name", obj.getVisibleName());
          attribute("shortname", obj.getAbbreviation());
          attribute("comment", obj.getComment());
          endTag();
        }
      }
      endTag();
    }
    endTag();
    startTag("Dependencies");
    // Each Dependency element names its independent and dependent classes, and each of its items
    // gives the visible names of both ends.
    for (int i = 1; i <= VocabulName.getDependencyCount(); i++) {
      startTag("Dependency");
      attribute("table", VocabulName.getDependencyName(i));
      attribute("name", VocabulName.getDependencyClassName(i));
      attribute("independent", VocabulName.getServerClassName(i));
      attribute("dependent", VocabulName.getClientClassName(i));
      Class cls = Class.forName(VocabulName.getDependencyClassName(i));
      list  = session.getAllObjects(cls);
      if (list != null) {
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
          Dependency obj = (Dependency) iter.next();
          startTag("Item");
          attribute("independent", obj.getServer().getVisibleName());
          attribute("dependent", obj.getClient().getVisibleName());
          attribute("comment", obj.getComment());
          endTag();
        }
      }
      endTag();
    }
    endTag();
    startTag("RelationTypes");
    list = session.getAllObjects(RelationType.class);
    if (list != null) {
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
        RelationType obj = (RelationType) iter.next();
        startTag("Item");
        attribute("name", obj.getVisibleName());
        attribute("reverse", obj.getRev_relation());
        attribute("comment", obj.getComment());
        endTag();
      }
    }
    endTag();
    // Closes the SIMS_Export root, which has stayed open since the start of the export.
    endTag();
  }
}
