/*
 * Holds display and upload metadata for three record levels: person (type 0, Top), sample (type 1,
 * Middle) and aliquot (type 2, Bottom). Each level is a map from visible name to TempMetaData. The
 * build methods must run first. They fill a level's map and turn its sparse view column numbers
 * into consecutive actual columns, which the key and index arrays, the name lookups and the report
 * flags read back. setSettings reads new column choices from request parameters, sorts and
 * renumbers them with this class's own comparator, and renormalizes all three levels. The
 * remaining methods write tab-separated upload headers and HTML option lists of entity fields, and
 * check which required parameters an upload lacks.
 */
package sims.hibernate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.HibernateException;

/**
 * The class is its own raw Comparator over TempMetaData, so orderMetaData and setSettings pass
 * this instance to Collections.sort to put shown columns first.
 */
public final class MetadataManager implements Comparator {
  public MetadataManager() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
//--------------------------------------------------------
private HashMap aliquotData = null;
/**
 * Each level map, aliquotData included, is keyed by MetaData visible name, and a later entry with
 * the same visible name replaces the earlier one. All three stay null until their build method
 * runs, so a lookup on a level before that throws NullPointerException.
 */
private HashMap sampleData = null;
private HashMap personData = null;
/**
 * Each view size is the count of entries that got a positive actual column in the last build or
 * normalize call for that level; it sizes the arrays from the matching get...KeyArray method.
 */
private int aliquotViewSize = 0;
private int sampleViewSize = 0;
private int personViewSize = 0;

private void jbInit() throws Exception 
{
}

/**
 * View columns 2, 5, 5 and 9 become actual columns 1, 2, 3 and 4. The two entries at 5 take 2 and
 * 3 in HashMap iteration order, which is not fixed. Entries with a view column of 0 or less are
 * never visited by the numbering loop.
 */
public void buildAliquotData(List aliquotMD) { // bottom typeImplementation
  // Алгоритм работы метода
  // 1. Создаем мапу aliquotData и сохраняем для каждого metaData соответствующий TempMetaData с показателем типа 2=Bottom
  // 2. Если словарь не дает номер строки для ключа, назначаем
  // стандартным полям фиксированный номер строки.
  // 3. Нумеруем actualColumnNumber подряд в порядке возрастания viewColumnNumber.

  int viewSize = 0;         // это вычисление максимального viewColumnNumber
  aliquotData = new HashMap(aliquotMD.size());
  Iterator iter = aliquotMD.iterator();  //  1. Создаем мапу aliquotData с показателем типа 2=Bottom
  while ( iter.hasNext() ) {
    MetaData metadata = (MetaData) iter.next();
    String key = metadata.getVisibleName();
    TempMetaData meta = new TempMetaData(2, metadata);
    aliquotData.put(key, meta);
    // The vocabulary row takes priority. Only a 0 from it lets the fixed table below apply, and a
    // key found in neither place also ends at row 0, the same row as visibleName.
    int rowNumber = VocabulName.getRowNumber(key);

    if ( rowNumber == 0 ) // 2. Назначаем стандартным полям фиксированный номер строки.

    rowNumber =
     key.equals("visibleName")     ? 0 :
    (key.equals("comment")         ? 1 :
    (key.equals("creator")         ? 2 :
    (key.equals("createDate")      ? 3 :
    (key.equals("modifier")        ? 4 :
    (key.equals("modifDate")       ? 5 :
    (key.equals("dataFiles")       ? 7 :
    (key.equals("qualityFileName") ? 11 :
    (key.equals("sample")          ? 10 : 0 ))))))));

    meta.setValueRowNumber(rowNumber );
    int columnNumber = metadata.getViewColumnNumber();
    if (columnNumber > viewSize)
    viewSize = metadata.getViewColumnNumber();
  }
  // The counter ends as the number of entries that received a column, and that number becomes
  // aliquotViewSize.
  byte actualColumn = 0;

  // 3. Нумеруем actualColumnNumber подряд в порядке возрастания viewColumnNumber.

  for (int viewColumn = 1; viewColumn <= viewSize; viewColumn ++) {
    // The map is scanned once per view column, so the cost is view columns times entries. A view
    // column that no entry uses is passed over, which closes the gap.
    Iterator miter = aliquotData.values().iterator();
    while ( miter.hasNext() ) {
      TempMetaData meta = (TempMetaData) miter.next() ;
      if ( meta.getViewColumnNumber() == viewColumn ) {
        actualColumn++;
        meta.setActualColumnNumber(actualColumn);
      }
    }
  }
  aliquotViewSize = actualColumn;
}

/**
 * Works as buildAliquotData but tags entries with type 1 and uses its own fallback table, where
 * person takes row 10 and qualityFileName is not listed.
 */
public void buildSampleData(List sampleMD) { // middle typeImplementation
  // Алгоритм работы метода
  // 1. Создаем мапу sampleData и сохраняем для каждого metaData соответствующий TempMetaData с показателем типа 1=Middle
  // 2. Если словарь не дает номер строки для ключа, назначаем
  // стандартным полям фиксированный номер строки.
  // 3. Нумеруем actualColumnNumber подряд в порядке возрастания viewColumnNumber.

  int viewSize = 0;         // это вычисление максимального viewColumnNumber
  sampleData = new HashMap(sampleMD.size());
  Iterator iter = sampleMD.iterator();  //  1. Создаем мапу sampleData с показателем типа 1=Middle
  while ( iter.hasNext() ) {
    MetaData metadata = (MetaData) iter.next();
    TempMetaData meta = new TempMetaData(1, metadata);
    String key = metadata.getVisibleName();
    sampleData.put(key, meta);
    int rowNumber = VocabulName.getRowNumber(key);

    if ( rowNumber == 0 ) // 2. Назначаем стандартным полям фиксированный номер строки.

    rowNumber =
     key.equals("visibleName") ? 0 :
    (key.equals("comment")     ? 1 :
    (key.equals("creator")     ? 2 :
    (key.equals("createDate")  ? 3 :
    (key.equals("modifier")    ? 4 :
    (key.equals("modifDate")   ? 5 :
    (key.equals("dataFiles")   ? 7 :
    (key.equals("person")      ? 10 : 0 )))))));

    meta.setValueRowNumber(rowNumber  );
    int columnNumber = metadata.getViewColumnNumber();
    if (columnNumber > viewSize)
    viewSize = metadata.getViewColumnNumber();
  }
  byte actualColumn = 0;

  // 3. Нумеруем actualColumnNumber подряд в порядке возрастания viewColumnNumber.

  for (int viewColumn = 1; viewColumn <= viewSize; viewColumn ++) {
    Iterator miter = sampleData.values().iterator();
    while ( miter.hasNext() ) {
      TempMetaData meta = (TempMetaData) miter.next() ;
      if ( meta.getViewColumnNumber() == viewColumn ) {
        actualColumn++;
        meta.setActualColumnNumber(actualColumn);
      }
    }
  }
  sampleViewSize = actualColumn;
}

/**
 * Works as buildAliquotData but tags entries with type 0; its fallback table gives relations1 row
 * 11 and has no sample entry.
 */
public void buildPersonData(List personMD) { // Top typeImplementation
  // Алгоритм работы метода
  // 1. Создаем мапу personData и сохраняем для каждого metaData соответствующий TempMetaData с показателем типа 0=Top
  // 2. Если словарь не дает номер строки для ключа, назначаем
  // стандартным полям фиксированный номер строки.
  // 3. Нумеруем actualColumnNumber подряд в порядке возрастания viewColumnNumber.

  int viewSize = 0;         // это вычисление максимального viewColumnNumber
  personData = new HashMap(personMD.size());
  Iterator iter = personMD.iterator();  //  1. Создаем мапу personData с показателем типа 0=Top
  while ( iter.hasNext() ) {
    MetaData metadata = (MetaData) iter.next();
    TempMetaData meta = new TempMetaData(0, metadata);
    String key = metadata.getVisibleName();
    personData.put(key, meta);
    int rowNumber = VocabulName.getRowNumber(key);
    if ( rowNumber == 0 ) // 2. Назначаем стандартным полям фиксированный номер строки.

    rowNumber =
     key.equals("visibleName") ? 0 :
    (key.equals("comment")     ? 1 :
    (key.equals("creator")     ? 2 :
    (key.equals("createDate")  ? 3 :
    (key.equals("modifier")    ? 4 :
    (key.equals("modifDate")   ? 5 :
    (key.equals("dataFiles")   ? 7 :
    (key.equals("relations1")  ? 11 : 0 )))))));

    meta.setValueRowNumber(rowNumber );
    int columnNumber = metadata.getViewColumnNumber();
    if (columnNumber > viewSize)
    viewSize = metadata.getViewColumnNumber();
  }
  byte actualColumn = 0;

  // 3. Нумеруем actualColumnNumber подряд в порядке возрастания viewColumnNumber.

  for (int viewColumn = 1; viewColumn <= viewSize; viewColumn ++) {
    Iterator miter = personData.values().iterator();
    while ( miter.hasNext() ) {
      TempMetaData meta = (TempMetaData) miter.next() ;
      if ( meta.getViewColumnNumber() == viewColumn ) {
        actualColumn++;
        meta.setActualColumnNumber(actualColumn);
      }
    }
  }
  personViewSize = actualColumn;
}

// type: 0=Top, 1=Middle, 2=Bottom
public String getLongName(int type, String key)   {
  // An unknown type leaves metadata null, so the key itself is returned, the same fallback as a
  // key missing from the map.
  TempMetaData metadata = null;
  switch (type) {
    case 0: metadata = (TempMetaData) personData.get(key); break;
    case 1: metadata = (TempMetaData) sampleData.get(key); break;
    case 2: metadata = (TempMetaData) aliquotData.get(key); break;
    default: break;
  }
  return  metadata != null ? metadata.getLongName() : key;
}

/**
 * A missing key comes back unchanged, so callers can print the result without a null check.
 */
public String getAliquotLongName(String key)  {
      TempMetaData metadata = (TempMetaData) aliquotData.get(key);
      return  metadata != null ? metadata.getLongName() : key;
}
public String getSampleLongName(String key)  {
      TempMetaData metadata = (TempMetaData) sampleData.get(key);
      return  metadata != null ? metadata.getLongName() : key;
}
public String getPersonLongName(String key)  {
      TempMetaData metadata = (TempMetaData) personData.get(key);
      return  metadata != null ? metadata.getLongName() : key;
}

/**
 * An unknown sort gives "" rather than the key, unlike the per-level getters.
 */
public String getPropertyLongName(String sort, String key)  {

      // A null sort throws NullPointerException, since equals is called on it.
      return
      sort.equals("person")  ? getPersonLongName(key) :
      (sort.equals("sample") ? getSampleLongName(key) :
      (sort.equals("aliquot")? getAliquotLongName(key) : ""));
}

/**
 * Short names fall back to the key in the same way as the long names.
 */
public String getAliquotShortName(String key)  {
      TempMetaData metadata = (TempMetaData) aliquotData.get(key);
      return  metadata != null ? metadata.getShortName() : key;
}
public String getSampleShortName(String key)  {
      TempMetaData metadata = (TempMetaData) sampleData.get(key);
      return  metadata != null ? metadata.getShortName() : key;
}
public String getPersonShortName(String key)  {
      TempMetaData metadata = (TempMetaData) personData.get(key);
      return  metadata != null ? metadata.getShortName() : key;
}
/**
 * The Bottom, Middle and Top getters return the upload name, the column title that the parameter
 * header methods also write, and fall back to the key.
 */
public String getBottomName(String key)  {
      TempMetaData metadata = (TempMetaData) aliquotData.get(key);
      return  metadata != null ? metadata.getUploadName() : key;
}
public String getMiddleName(String key)  {
      TempMetaData metadata = (TempMetaData) sampleData.get(key);
      return  metadata != null ? metadata.getUploadName() : key;
}
public String getTopName(String key)  {
      TempMetaData metadata = (TempMetaData) personData.get(key);
      return  metadata != null ? metadata.getUploadName() : key;
}

/**
 * Same dispatch as getPropertyLongName: an unknown sort gives "".
 */
public String getPropertyShortName(String sort, String key)  {

      return
      sort.equals("person") ? getPersonShortName(key) :
      (sort.equals("sample") ? getSampleShortName(key) :
      (sort.equals("aliquot")? getAliquotShortName(key) : ""));
}


/**
 * An absent entry reads as not shown in the report rather than raising an error.
 */
public boolean getAliquotCanShowInReport(String key)  {
    TempMetaData metadata = (TempMetaData) aliquotData.get(key);
    return metadata != null ? metadata.canShowInReport() : false;
}
public boolean getSampleCanShowInReport(String key)  {
    TempMetaData metadata = (TempMetaData) sampleData.get(key);
    return metadata != null ? metadata.canShowInReport() : false;
}
public boolean getPersonCanShowInReport(String key)  {
    TempMetaData metadata = (TempMetaData) personData.get(key);
    return metadata != null ? metadata.canShowInReport() : false;
}

/**
 * An absent entry reads as not sortable.
 */
public boolean getAliquotSortable(String key)  {
    TempMetaData metadata = (TempMetaData) aliquotData.get(key);
    return metadata != null ? metadata.isSortable() : false;
}
public boolean getSampleSortable(String key)  {
    TempMetaData metadata = (TempMetaData) sampleData.get(key);
    return metadata != null ? metadata.isSortable() : false;
}
public boolean getPersonSortable(String key)  {
    TempMetaData metadata = (TempMetaData) personData.get(key);
    return metadata != null ? metadata.isSortable() : false;
}

/**
 * Unknown sort yields false.
 */
public boolean getPropertySortable(String sort, String key)  {

      return
      sort.equals("person") ? getPersonSortable(key) :
      (sort.equals("sample") ? getSampleSortable(key) :
      (sort.equals("aliquot")? getAliquotSortable(key) : false));
}


/**
 * Returns the actual column, not the view column: after building with view columns 2 and 9, the
 * results are 1 and 2. A missing key gives 0.
 */
public int getAliquotViewColumnNumber(String key)  {
    TempMetaData metadata = (TempMetaData) aliquotData.get(key);
    return metadata != null ? metadata.getActualColumnNumber() : 0;
}
public int getSampleViewColumnNumber(String key)  {
    TempMetaData metadata = (TempMetaData) sampleData.get(key);
    return metadata != null ? metadata.getActualColumnNumber() : 0;
}
public int getPersonViewColumnNumber(String key)  {
    TempMetaData metadata = (TempMetaData) personData.get(key);
    return metadata != null ? metadata.getActualColumnNumber() : 0;
}

/**
 * Unknown sort yields 0, the same as a field that is not shown.
 */
public int getPropertyViewColumnNumber(String sort, String key)  {

      return
      sort.equals("person") ? getPersonViewColumnNumber(key) :
      (sort.equals("sample") ? getSampleViewColumnNumber(key) :
      (sort.equals("aliquot")? getAliquotViewColumnNumber(key) : 0));
}


/**
 * Slot n-1 holds the visible name of the entry in actual column n. Build and normalize number
 * actual columns from 1 up to the view size without gaps, so after either of them every slot is
 * filled. Entries with actual column 0 are left out.
 */
public String[] getAliquotKeyArray() {
  String keyArray[] = new String[aliquotViewSize];
  Iterator iter = aliquotData.values().iterator();
  while ( iter.hasNext() ) {
    TempMetaData metadata =  (TempMetaData) iter.next();
    if ( metadata.getActualColumnNumber() > 0)
    keyArray [ metadata.getActualColumnNumber() - 1] =  metadata.getVisibleName();
  }
  return keyArray;
}

/**
 * Maps a vocabulary row to a display column: the slot at an entry's value row number gets its
 * actual column, and rows of entries not shown stay 0. For example, an entry at row 3 in actual
 * column 2 sets indexArray[3] to 2. Entries sharing a row overwrite each other in map iteration
 * order.
 */
public byte[] getAliquotIndexArray() {
  byte indexArray[] = new byte[VocabulName.getTotalCount()];
  Iterator iter = aliquotData.values().iterator();
  while ( iter.hasNext() ) {
      TempMetaData metadata = (TempMetaData) iter.next();
      if (metadata.getActualColumnNumber() > 0 )
      indexArray[metadata.getValueRowNumber()] =
      metadata.getActualColumnNumber();
  }
  return indexArray;
}

/**
 * Same layout as getAliquotKeyArray, over sampleData and sampleViewSize.
 */
public String[] getSampleKeyArray() {
  String keyArray[] = new String[sampleViewSize];
  Iterator iter = sampleData.values().iterator();
  while ( iter.hasNext() ) {
    TempMetaData metadata =  (TempMetaData) iter.next();
    if ( metadata.getActualColumnNumber() > 0 )
    keyArray [ metadata.getActualColumnNumber() - 1 ] =  metadata.getVisibleName();
  }
  return keyArray;
}

/**
 * Same layout as getAliquotIndexArray, over sampleData.
 */
public byte[] getSampleIndexArray() {
  byte indexArray[] = new byte[VocabulName.getTotalCount()];
  Iterator iter = sampleData.values().iterator();
  while ( iter.hasNext() ) {
      TempMetaData metadata = (TempMetaData) iter.next();
      if ( metadata.getActualColumnNumber() > 0 )
      indexArray[metadata.getValueRowNumber()] = metadata.getActualColumnNumber();
  }
  return indexArray;
}

/**
 * Same layout as getAliquotKeyArray, over personData and personViewSize.
 */
public String[] getPersonKeyArray() {
  String keyArray[] = new String[personViewSize];
  Iterator iter = personData.values().iterator();
  while ( iter.hasNext() ) {
    TempMetaData metadata =  (TempMetaData) iter.next();
    if ( metadata.getActualColumnNumber() > 0 )
    keyArray [ metadata.getActualColumnNumber() - 1] =  metadata.getVisibleName();
  }
  return keyArray;
}

/**
 * Same layout as getAliquotIndexArray, over personData.
 */
public byte[] getPersonIndexArray() {
  byte indexArray[] = new byte[VocabulName.getTotalCount()];
  Iterator iter = personData.values().iterator();
  while ( iter.hasNext() ) {
      TempMetaData metadata = (TempMetaData) iter.next();
      if ( metadata.getActualColumnNumber() > 0 )
      indexArray[metadata.getValueRowNumber()] = metadata.getActualColumnNumber();
  }
  return indexArray;
}


/**
 * type uses the same 0, 1, 2 codes as getLongName; any other type returns false without touching a
 * map.
 */
public boolean hasField(int type, String key) {
      switch (type) {
        case 0: return personData.containsKey(key);
        case 1: return sampleData.containsKey(key);
        case 2: return aliquotData.containsKey(key);
        default: return false;
      }
}

public boolean hasBottomField(String key) { return aliquotData.containsKey(key); }
public boolean hasMiddleField(String key) { return sampleData.containsKey(key); }
public boolean hasTopField(String key) { return personData.containsKey(key); }

/**
 * Returns null for an absent key, unlike the name getters, which fall back to the key.
 */
public TempMetaData getAliquotMetaData(String key) {
  return (TempMetaData) aliquotData.get(key);
}

public TempMetaData getSampleMetaData(String key) {
  return (TempMetaData) sampleData.get(key);
}

public TempMetaData getPersonMetaData(String key) {
  return (TempMetaData) personData.get(key);
}

/**
 * Returns the live values view of the current map, so changes to these objects, such as those
 * setSettings makes, act on the stored entries. A view taken before a rebuild still points at the
 * old map.
 */
public Collection getAliquotMetaData() {
  return aliquotData.values();
}

public Collection getSampleMetaData() {
  return sampleData.values();
}

public Collection getPersonMetaData() {
  return personData.values();
}

/**
 * Copies the references into a new list before sorting, so the map is not reordered while the
 * elements stay shared with it.
 */
public List createOrderMetaData(Collection values) {
  ArrayList dataList = new ArrayList(values);
  orderMetaData(dataList);
  return dataList;
}

/**
 * Entries with a positive view column come first, in ascending order, and entries with 0 or less
 * follow all of them. Equal view columns, or two non-positive ones, are compared by short name.
 * For view columns 3, 0, 1 and -2, the order is 1, then 3, then the 0 and -2 entries by short
 * name. An argument that is not a TempMetaData throws ClassCastException.
 */
public int compare(Object obj1, Object obj2) {
      TempMetaData d1 = ( TempMetaData )obj1;
      TempMetaData d2 = ( TempMetaData)obj2;
      return
        ( d1.getViewColumnNumber() != d2.getViewColumnNumber() && Math.max(d1.getViewColumnNumber(), d2.getViewColumnNumber()) > 0) ?
        ( Math.min(d1.getViewColumnNumber(), d2.getViewColumnNumber()) > 0 ?
          (d1.getViewColumnNumber() < d2.getViewColumnNumber() ? -1 : 1) : (d1.getViewColumnNumber()<=0 ? 1 : -1))
          :
        d1.getShortName().compareTo(d2.getShortName());
}

public void orderMetaData(List dataList) {
          // Collections.sort is stable, so elements that compare equal keep their order in the
          // list.
          Collections.sort(dataList, this);
}

/**
 * Unlike the build step, this first resets every actual column to 0, so an entry whose view column
 * dropped to 0 or below loses its old column instead of keeping it. It then numbers the positive
 * view columns as the build step does and updates aliquotViewSize. Run it after view columns
 * change and before the key and index arrays are read.
 */
public void normalizeAliquotData() {
  int viewMax = 0;
  Iterator iter = aliquotData.values().iterator();
  while ( iter.hasNext() ) {
    TempMetaData metadata = (TempMetaData) iter.next();
    metadata.setActualColumnNumber((byte)0);
    int columnNumber = metadata.getViewColumnNumber();
    if (columnNumber > viewMax)
    viewMax = metadata.getViewColumnNumber();
  }
  byte actualColumn = 0;
  for (int viewColumn = 1; viewColumn <= viewMax; viewColumn ++) {
    Iterator miter = aliquotData.values().iterator();
    while ( miter.hasNext() ) {
      TempMetaData meta = (TempMetaData) miter.next() ;
      if ( meta.getViewColumnNumber() == viewColumn ) {
        actualColumn++;
        meta.setActualColumnNumber(actualColumn);
      }
    }
  }
  aliquotViewSize = actualColumn;
}

/**
 * Same reset and renumbering as normalizeAliquotData, applied to sampleData and sampleViewSize.
 */
public void normalizeSampleData() {
  int viewMax = 0;
  Iterator iter = sampleData.values().iterator();
  while ( iter.hasNext() ) {
    TempMetaData metadata = (TempMetaData)iter.next();
    metadata.setActualColumnNumber((byte)0);
    int columnNumber = metadata.getViewColumnNumber();
    if (columnNumber > viewMax)
    viewMax = metadata.getViewColumnNumber();
  }
  byte actualColumn = 0;
  for (int viewColumn = 1; viewColumn <= viewMax; viewColumn ++) {
    Iterator miter = sampleData.values().iterator();
    while ( miter.hasNext() ) {
      TempMetaData meta = (TempMetaData) miter.next() ;
      if ( meta.getViewColumnNumber() == viewColumn ) {
        actualColumn++;
        meta.setActualColumnNumber(actualColumn);
      }
    }
  }
  sampleViewSize = actualColumn;
}

/**
 * Same reset and renumbering as normalizeAliquotData, applied to personData and personViewSize.
 */
public void normalizePersonData() {
  int viewMax = 0;
  Iterator iter = personData.values().iterator();
  while ( iter.hasNext() ) {
    TempMetaData metadata = (TempMetaData)iter.next();
    metadata.setActualColumnNumber((byte)0);
    int columnNumber = metadata.getViewColumnNumber();
    if (columnNumber > viewMax)
    viewMax = metadata.getViewColumnNumber();
  }
  byte actualColumn = 0;
  for (int viewColumn = 1; viewColumn <= viewMax; viewColumn ++) {
    Iterator miter = personData.values().iterator();
    while ( miter.hasNext() ) {
      TempMetaData meta = (TempMetaData)miter.next() ;
      if ( meta.getViewColumnNumber() == viewColumn ) {
        actualColumn++;
        meta.setActualColumnNumber(actualColumn);
      }
    }
  }
  personViewSize = actualColumn;
}

/**
 * Reads each field's new view column from a request parameter named as the level, a space, the
 * visible name, a space and colNumb, for example "person comment colNumb". A missing or
 * non-numeric value sets 0, which hides the field. Each level is then sorted by compare, and its
 * positive columns are renumbered 1, 2, 3 with no gaps or ties.
 */
public void setSettings(HttpServletRequest request) throws HibernateException {
  String levelNames[] = {"person", "sample", "aliquot"};
  List list[] = new List[3];
  Iterator iter[] = new Iterator[3];
  TempMetaData data[] = new TempMetaData[3];
  list[0] = createOrderMetaData(getPersonMetaData());
  list[1] = createOrderMetaData(getSampleMetaData());
  list[2] = createOrderMetaData(getAliquotMetaData());
  int size = 0;
  for (int i = 0; i < 3; i ++) {
    iter[i]= list[i].iterator();
    size = Math.max(size, list[i].size());
  }

  // The outer loop runs to the largest list size, and a shorter list's iterator simply runs dry.
  // Each entry of each level is therefore read once, and the interleaving has no effect on the
  // result.
  for (int j = 0; j < size; j ++) {
    for(int i = 0; i < 3; i ++ ) {
      TempMetaData tempMetaData =  iter[i].hasNext() ? ( TempMetaData )iter[i].next() : null;
      if ( tempMetaData != null ) {
           String paramName = new StringBuilder(levelNames[i]).append(" ").append(tempMetaData.getVisibleName()).append( " colNumb" ).toString();
           String value = request.getParameter(paramName);
           try {
             // Integer.parseInt throws NumberFormatException on a null or non-numeric value, which
             // the catch turns into 0. A negative number is kept here and cleared to 0 by the
             // renumbering pass below.
             tempMetaData.setViewColumnNumber(Integer.parseInt(value));
           }
           catch (Exception  ex) {  tempMetaData.setViewColumnNumber(0); }
      }
    }
  }

  // Suppose the person values are a=5, d=5, b=2 and c missing. Sorting gives b, then a and d by
  // short name, then c, so b becomes 1, a becomes 2, d becomes 3 and c becomes 0.
  for (int i = 0; i < 3; i++) {
    orderMetaData(list[i]);
    iter[i]= list[i].iterator();
    int nextColumn = 1;
    while ( iter[i].hasNext() ) {
      TempMetaData tempMetaData = (TempMetaData) iter[i].next();
      int column = 0;
      if (tempMetaData.getViewColumnNumber() > 0) { column = nextColumn ++; }
      tempMetaData.setViewColumnNumber(column);
     }
  }
  // The view columns are now distinct and run 1..n, so normalizing gives each level actual columns
  // equal to its view columns, plus fresh view sizes.
  normalizePersonData();
  normalizeSampleData();
  normalizeAliquotData();
}

/**
 * Returns 0 when parsing fails. appendFields only passes it two characters that matched the digit
 * pattern, so there it always parses.
 */
private static int getInt(String number) {
  int myInteger = 0;
  try { myInteger = Integer.parseInt(number); }
  catch (Exception ex) {}
  return myInteger;
}

/**
 * Writes one HTML option per field name and marks as selected the one equal to selName. Numbered
 * fields named st, it, ft or dt plus two digits are skipped once the number passes the level's
 * string, integer, float or date count from VocabulName. vt fields use a single count for all
 * levels. With a string count of 2, st02 is listed and st03 is not.
 */
private static void appendFields(StringBuffer toAppend, Field[] fields, String selName, int level) {
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getName();

            // matches needs the whole name to fit the pattern, so a name such as st123 falls
            // through every branch and is listed.
            if (name.matches("st\\d\\d")) {
                int k = getInt(name.substring(2, 4));
                if (k > VocabulName.getStringCount(level)) continue;
            } else if (name.matches("it\\d\\d")) {
                int k = getInt(name.substring(2, 4));
                if (k > VocabulName.getIntegerCount(level)) continue;
            } else if (name.matches("ft\\d\\d")) {
                int k = getInt(name.substring(2, 4));
                if (k > VocabulName.getFloatCount(level)) continue;
            } else if (name.matches("dt\\d\\d")) {
                int k = getInt(name.substring(2, 4));
                if (k > VocabulName.getDateCount(level)) continue;
            } else if (name.matches("vt\\d\\d")) {
                int k = getInt(name.substring(2, 4));
                if (k > VocabulName.getVocabularyCount()) continue;
            } else if (name.startsWith("class$")
                  || name.equals("id")
                  || name.equals("aliquots")
                  || name.equals("samples")
                  || name.equals("relations2")
                  || name.equals("concentrationUnit")
                  || name.equals("volumeUnit"))
                continue;
            // Reached only by fields that passed every check above; the fixed names in the last
            // branch, and names starting with class$, are never listed.
            toAppend.append("<option");
            if (name.equals(selName)) {
                toAppend.append(" selected");
            }
            toAppend.append(" value='").append(name).append("'>").append(name);
        }
}

/**
 * Builds the option list from the fields the class declares, followed by those its direct
 * superclass declares. They appear in the order reflection returns them, which the JDK does not
 * fix.
 */
public static String getClassFieldPrompter(Class  cl, String selName)
    {
        StringBuffer sb = new StringBuffer();
        String cName = cl.getName();
        int i = cName.lastIndexOf('.');
        if (i >= 0) cName = cName.substring(i + 1);
        // The simple class name picks the level: Bottom gives 2, Middle gives 1 and any other name
        // gives 0.
        int level = cName.equals("Bottom")  ?  2 : ( cName.equals("Middle") ? 1 : 0);

        Field[] fields = cl.getDeclaredFields();
        appendFields(sb, fields, selName, level);
        fields = cl.getSuperclass().getDeclaredFields();
        appendFields(sb, fields, selName, level);

        return sb.toString();
    }

/**
 * Parallel arrays: myParamValue[i] is the number that selects header myParam[i], so both arrays
 * must keep the same length and order.
 */
private static final String[] myParam = {"ALIQUOT", "ID", "DATA FILE", "SUPPLEMENTARY FILE", "COMMENT"};
private static final int[] myParamValue = {9, 0, 7, 6, 1};

  /**
   * Level 0 scans persons, level 1 scans samples and any other value scans aliquots. Returns the
   * first entry whose upload name equals pName in HashMap iteration order, or null when none does.
   */
  public TempMetaData findParameter(int level, String pName) {
    Iterator iter;
    switch (level) {
        case 0: iter = personData.values().iterator(); break;
        case 1: iter = sampleData.values().iterator(); break;
        default: iter = aliquotData.values().iterator(); break;
    }
    while ( iter.hasNext() ) {
      TempMetaData metadata = (TempMetaData) iter.next();
      if ( metadata.getUploadName().equals(pName) ) { return metadata; }
    }
    return  null;
  }

  /**
   * Returns the header paired with num; for example, 7 gives "DATA FILE". A number not in
   * myParamValue gives null.
   */
  public String getParameterHeaderName(int num) {
    for (int i = 0; i < myParam.length; i ++) { if (num == myParamValue[i]) { return myParam[i];} }
    return null;
  }

  /**
   * Builds one tab-separated header line. If the sample level has a visibleName entry, its upload
   * name with the middle prefix comes first. Then, in the order of params, each param whose
   * visible name is an aliquot key with a non-empty upload name adds the bottom prefix and that
   * name. Params missing from aliquotData, or with empty upload names, add nothing.
   */
  public String getBottomParameterHeader(List params) {
    StringBuffer sb = new StringBuffer();
    boolean flag = true;

    TempMetaData pdata = (TempMetaData) sampleData.get("visibleName");
    // flag stays true until the first item is written, so tabs appear only between items and never
    // lead the line.
    if (pdata != null) { sb.append(VocabulName.getMiddlePrefix()).append(pdata.getUploadName()); flag = false;}

    Iterator iter = params.iterator();
    while (iter.hasNext()) {
      MetaData param = (MetaData) iter.next();
      String key = param.getVisibleName();
      TempMetaData metadata = (TempMetaData) aliquotData.get(key);
      if (metadata != null) {
            String uploadName = metadata.getUploadName();
            if ( !uploadName.equals("") ) {
                  if ( flag ) flag = false; else { sb.append('\t'); }
                  sb.append(VocabulName.getBottomPrefix()).append(uploadName);
            }
      }
    }
    return sb.toString();
  }

  /**
   * Same scheme one level up: the person visibleName column leads, followed by the sample params
   * with the middle prefix.
   */
  public String getMiddleParameterHeader(List params) {
    StringBuffer sb = new StringBuffer();
    boolean flag = true;

    TempMetaData pdata = (TempMetaData) personData.get("visibleName");
    if (pdata != null) { sb.append(VocabulName.getTopPrefix()).append(pdata.getUploadName()); flag = false;}

    Iterator iter = params.iterator();
    while (iter.hasNext()) {
      MetaData param = (MetaData) iter.next();
      String key = param.getVisibleName();
      TempMetaData metadata = (TempMetaData) sampleData.get(key);
      if (metadata != null) {
            String uploadName = metadata.getUploadName();
            if ( !uploadName.equals("") ) {
                  if ( flag ) flag = false; else { sb.append('\t'); }
                  sb.append(VocabulName.getMiddlePrefix()).append(uploadName);
            }
      }
    }
    return sb.toString();
  }

  /**
   * Has no parent column, so the line starts with the first person param that has a non-empty
   * upload name.
   */
  public String getTopParameterHeader(List params) {
    StringBuffer sb = new StringBuffer();
    boolean flag = true;
    Iterator iter = params.iterator();
    while (iter.hasNext()) {
      MetaData param = (MetaData) iter.next();
      String key = param.getVisibleName();
      TempMetaData metadata = (TempMetaData) personData.get(key);
      if (metadata != null) {
            String uploadName = metadata.getUploadName();
            if ( !uploadName.equals("") ) {
                  if ( flag ) flag = false; else { sb.append('\t'); }
                  sb.append(VocabulName.getTopPrefix()).append(uploadName);
            }
      }
    }
    return sb.toString();
  }
  /**
   * With minimal false, this delegates to the full header. Otherwise the line holds the parent
   * sample name, the aliquot visibleName and comment columns, and then only params whose entries
   * report isTable.
   */
  public String getBottomParameterHeader(List params, boolean minimal) {
    if (!minimal) {     return getBottomParameterHeader(params); }

    StringBuffer sb = new StringBuffer();
    boolean flag = true;

    TempMetaData pdata = (TempMetaData) sampleData.get("visibleName");
    if (pdata != null) { sb.append(VocabulName.getMiddlePrefix()).append(pdata.getUploadName()); flag = false;}

    pdata = (TempMetaData) aliquotData.get("visibleName");
    // The visibleName and comment columns are written without the empty-name check that the param
    // loop applies.
    if (pdata != null) { if ( flag ) flag = false; else { sb.append('\t'); } sb.append(VocabulName.getBottomPrefix()).append(pdata.getUploadName()); flag = false;}
    pdata = (TempMetaData) aliquotData.get("comment");
    if (pdata != null) { if ( flag ) flag = false; else { sb.append('\t'); } sb.append(VocabulName.getBottomPrefix()).append(pdata.getUploadName()); flag = false;}

    Iterator iter = params.iterator();
    while (iter.hasNext()) {
      MetaData param = (MetaData) iter.next();
      String key = param.getVisibleName();
      TempMetaData metadata = (TempMetaData) aliquotData.get(key);
      if ((metadata != null) && (metadata.isTable())) {
            String uploadName = metadata.getUploadName();
            if ( !uploadName.equals("") ) {
                  if ( flag ) flag = false; else { sb.append('\t'); }
                  sb.append(VocabulName.getBottomPrefix()).append(uploadName);
            }
      }
    }
    return sb.toString();

  }

  /**
   * Same minimal scheme for samples: the person name leads, followed by the sample visibleName and
   * comment, then the table params.
   */
  public String getMiddleParameterHeader(List params, boolean minimal) {
    if (!minimal) {    return getMiddleParameterHeader(params); }

    StringBuffer sb = new StringBuffer();
    boolean flag = true;
    TempMetaData pdata = (TempMetaData) personData.get("visibleName");
    if (pdata != null) { sb.append(VocabulName.getTopPrefix()).append(pdata.getUploadName()); flag = false;}

    pdata = (TempMetaData) sampleData.get("visibleName");
    if (pdata != null) { if ( flag ) flag = false; else { sb.append('\t'); } sb.append(VocabulName.getMiddlePrefix()).append(pdata.getUploadName()); flag = false;}
    pdata = (TempMetaData) sampleData.get("comment");
    if (pdata != null) { if ( flag ) flag = false; else { sb.append('\t'); } sb.append(VocabulName.getMiddlePrefix()).append(pdata.getUploadName()); flag = false;}

    Iterator iter = params.iterator();
    while (iter.hasNext()) {
      MetaData param = (MetaData) iter.next();
      String key = param.getVisibleName();
      TempMetaData metadata = (TempMetaData) sampleData.get(key);
      if ((metadata != null) && (metadata.isTable())) {
            String uploadName = metadata.getUploadName();
            if ( !uploadName.equals("") ) {
                  if ( flag ) flag = false; else { sb.append('\t'); }
                  sb.append(VocabulName.getMiddlePrefix()).append(uploadName);
            }
      }
    }
    return sb.toString();

  }

  /**
   * Same minimal scheme for persons, with no parent column, so flag decides the separator from the
   * first item on.
   */
  public String getTopParameterHeader(List params, boolean minimal) {
    if (!minimal) {        return getTopParameterHeader(params); }

    StringBuffer sb = new StringBuffer();
    boolean flag = true;
    TempMetaData pdata = (TempMetaData) personData.get("visibleName");
    if (pdata != null) {if ( flag ) flag = false; else { sb.append('\t'); } sb.append(VocabulName.getTopPrefix()).append(pdata.getUploadName()); flag = false;}

    pdata = (TempMetaData) personData.get("comment");
    if (pdata != null) {if ( flag ) flag = false; else { sb.append('\t'); } sb.append(VocabulName.getTopPrefix()).append(pdata.getUploadName());  flag = false;}

    Iterator iter = params.iterator();
    while (iter.hasNext()) {
      MetaData param = (MetaData) iter.next();
      String key = param.getVisibleName();
      TempMetaData metadata = (TempMetaData) personData.get(key);
      if ((metadata != null) && (metadata.isTable())) {
            String uploadName = metadata.getUploadName();
            if ( !uploadName.equals("") ) {
                  if ( flag ) flag = false; else { sb.append('\t'); }
                  sb.append(VocabulName.getTopPrefix()).append(uploadName);
            }
      }
    }
    return sb.toString();
  }

  /**
   * Uses the same level codes as findParameter. Sets every entry's temp column to 0, which
   * getInputParameterArray and checkRequiredParameter read as absent. Call it before temp columns
   * are assigned for a new input.
   */
  public void clearTempColumnNumber(int level) {
    Iterator iter;
    switch (level) {
        case 0: iter = personData.values().iterator(); break;
        case 1: iter = sampleData.values().iterator(); break;
        default: iter = aliquotData.values().iterator(); break;
    }
    while (iter.hasNext()) {
        TempMetaData metadata = (TempMetaData) iter.next();
        metadata.setTempColumnNumber(0);
    }
  }

  /**
   * Places each entry with a positive temp column at that index, so slot 0 is always null. size
   * must exceed the largest temp column, or ArrayIndexOutOfBoundsException is thrown. For temp
   * columns 1 and 3 with size 4, slots 1 and 3 hold entries while slots 0 and 2 are null.
   */
  public TempMetaData[] getInputParameterArray(int level, int size) {
     Iterator iter;
     switch (level) {
        case 0: iter = personData.values().iterator(); break;
        case 1: iter = sampleData.values().iterator(); break;
        default: iter = aliquotData.values().iterator(); break;
     }
     TempMetaData[] paramArray = new TempMetaData[size];
     while (iter.hasNext()) {
        TempMetaData metadata = (TempMetaData) iter.next();
        if (metadata.getTempColumnNumber() > 0) {     paramArray[metadata.getTempColumnNumber()] = metadata;}
     }
     return paramArray;
  }

  /**
   * Returns the level prefix plus the upload name of one required or identifying entry whose temp
   * column is still 0, or null when every such entry has a column. When several are absent, which
   * one is reported depends on HashMap iteration order.
   */
  public String checkRequiredParameter(int level) {
    Iterator iter;
    String prefix;
    switch (level) {
        case 0:
                            iter = personData.values().iterator();
                            prefix = VocabulName.getTopPrefix(); break;
        case 1:
                            iter = sampleData.values().iterator();
                            prefix = VocabulName.getMiddlePrefix(); break;
        default:
                           iter = aliquotData.values().iterator();
                           prefix = VocabulName.getBottomPrefix(); break;
    }
    while (iter.hasNext()) {
      TempMetaData metadata = (TempMetaData) iter.next();
      if ( ( metadata.isRequired() || metadata.isIdentificy() ) && (metadata.getTempColumnNumber() == 0) ) {
          return new StringBuilder( prefix ).append(metadata.getUploadName()).toString();
      }
    }
    return null;
  }
}
