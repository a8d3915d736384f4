/*
 * Holds the static naming and numbering scheme for the data tables: level captions, vocabulary and
 * dependency tables, and per-level counts of string, integer, float and date fields. Two-digit
 * DecimalFormat patterns turn a number into a field name, accessor name or class name under
 * sims.hibernate., and Class.forName loads such classes. getRowNumber and getNameType do the
 * reverse, mapping a key such as vt05 to a row or a type code. init() must run before the block
 * offsets, the per-type widths or getTotalCount are used. Until it runs they are all 0, so st, it,
 * ft and dt keys are rejected.
 */
package sims.hibernate;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/***
 * Дополнительные  таблицы определяются здесь : количество и название, типы.
 ***/
public final class VocabulName {

    /**
     * Creating an instance does not set up the static layout; only init() does that, and jbInit
     * has an empty body.
     */
    public VocabulName() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Generated class names are appended directly to this prefix, so it has to keep its trailing
     * dot: VT79 becomes sims.hibernate.VT79.
     */
    private static String packagePrefix = "sims.hibernate.";
    /**
     * Read by the nine getTop, getMiddle and getBottom name getters. Row 0 is top, 1 is middle and
     * 2 is bottom, and the third column keeps its trailing dot.
     */
    private static final String[][] levelNames = new String[][] { // Именование основных таблиц [topLevel, middleLevel,
                                                              // bottomLevel][plural, singular, classPrefix]
            {"Persons", "Person", "Person."}, {"Samples", "Sample", "Sample."}, {"Aliquots", "Aliquot", "Aliquot."}};

    /**
     * Upper bound for the ivt numbers that getRowNumber and getNameType accept.
     */
    private static final int identificyCount = 1; // Количество зависимостей от вида образца - зависимые сравн.
    /**
     * Indexed by ivt number starting at 1. Column 0 is the table caption and column 1 the field
     * caption, so ivt01 gives Sample type and Type.
     */
    private static final String[][] identificyName = new String[][] { // Идентификация vocabulary - зависимых таблиц
                                                                      // vt[n]
            new String[0], {"Sample type", "Type"}
    // Первый элемент - Имя, ониже - имена полей, идентифицирующее данный вид VT
    };

    /**
     * Sets how many rows of dependencyName count as in use. The row readers below index the array
     * directly and do not check this bound.
     */
    private static final int dependencyCount = 1; // количество двухключевых зависимостей от видов образцов (сравнительные)
    /**
     * Row 0 is empty, so indices start at 1. Columns 3 and 4 are class names without the package
     * and are joined to packagePrefix. Adding a row requires raising dependencyCount.
     */
    private static final String[][] dependencyName = new String[][] { // Зависимые от типа образцов таблицы
            new String[0], {"Sample type and subtype", "Type", "Subtype", "IVT01", "VT16"}, {"Name of table",
                    "Servername", "Clientname", "ServerClass", "ClientClass"}
    // Первый элемент - Имя для таблицы,
    // 2й - имя поля первичного ключа от типа VT (species f.e.),
    // 3й - ... от подтипа VT, если не требуется -то null
    // Следующие два - имена таблиц первичного ключа и его подтипа
    };

    /**
     * getRowNumber and getNameType accept vt keys up to this value. getTableName and
     * getVocabularyFieldName index vocabularyName directly, so this count and the row count have
     * to stay in step.
     */
    private static final int vocabularyCount = 18; // Общее количество таблиц с данными values
    private static final int topStringCount = 2; // Количество полей таблиц верхнего уровня с типом string
    private static final int middleStringCount = 3; // То же для среднего уровня
    private static final int bottomStringCount = 2; // То же для нижнего уровня
    private static final int topIntegerCount = 0; // Количество полей таблиц верхнего уровня с типом integer
    private static final int middleIntegerCount = 0; // То же для среднего уровня
    private static final int bottomIntegerCount = 0; // То же для нижнего уровня
    private static final int topFloatCount = 4; // Количество полей таблиц верхнего уровня с типом float
    private static final int middleFloatCount = 0; // То же для среднего уровня
    private static final int bottomFloatCount = 2; // То же для нижнего уровня
    private static final int topDateCount = 5; // Количество полей таблиц верхнего уровня с датами
    private static final int middleDateCount = 1; // То же для среднего уровня
    private static final int bottomDateCount = 2; // То же для нижнего уровня
    /**
     * Indexed by vt number, 1 to 18. Column 0 is the table caption and column 1 the field caption,
     * and the empty row 0 keeps the numbering 1-based.
     */
    private static final String[][] vocabularyName = new String[][] { // Именование таблиц, vt[n]
            new String[0], {"Aliquot concentration units", "Concentration unit"}, {"Aliquot fitnesses", "Fitness"},
            {"Aliquot locations", "Location"}, {"Aliquot volume units", "Volume unit"},
            {"Person disease stata", "Disease status"}, {"Person ethnicity", "Ethnicity"},
            {"Planned users", "User"}, {"Person sources", "Source"}, {"Processing options", "Option"},
            {"Processing protocols", "Protocol"}, {"Reception stata", "Reception status"},
            {"Sample locations", "Location"}, {"Sample storage conditions", "Condition"},
            {"Sample transport conditions", "Condition"}, {"Person genders", "Gender"}, {"Sample subtypes", "Subtype"},
            {"Aliquot storage conditions", "Condition"}, {"Aliquot transport conditions", "Condition"}};

    /**
     * Row offset of the vt block: vtN maps to row 20+N, so vt01 to vt18 fill rows 21 to 38. The
     * ivt row 12 lies below this block.
     */
    private static final int vocabularyFirst = 20; // vt - используется
    /**
     * These four offsets and the four width fields below are filled only by init(); until then
     * each stays 0.
     */
    private static int stringFirst; // st0 используется
    private static int integerFirst; // it - используется
    private static int floatFirst; // ft - используется
    private static int dateFirst; // dt0 используется

    /**
     * init() sets this to one past the highest row getRowNumber can return: dt05 gives row 50, and
     * the total is 51.
     */
    private static int totalCount; // Общее количество
    private static int stringCount = 0; // Количество полей string
    private static int integerCount = 0; // Количество полей integer
    private static int floatCount = 0; // Количество полей float
    private static int dateCount = 0; // Количество полей дат

    /**
     * Lays the typed blocks end to end after the vt block. With the current constants, strings
     * start at 38 with 3 slots, integers at 41 with 0, floats at 41 with 4, and dates at 45 with
     * 5, for a total of 51. Every input is a constant, so calling it again gives the same values.
     */
    public static void init() {
        // Each block is as wide as its widest level. For strings that is max(2, 3, 2) = 3, even
        // though the top level uses only 2.
        stringCount = Math.max(topStringCount, Math.max(middleStringCount, bottomStringCount));
        integerCount = Math.max(topIntegerCount, Math.max(middleIntegerCount, bottomIntegerCount));
        floatCount = Math.max(topFloatCount, Math.max(middleFloatCount, bottomFloatCount));
        dateCount = Math.max(topDateCount, Math.max(middleDateCount, bottomDateCount));
        // Rows are offset+N with N starting at 1, so starting right after the last vt row (20+18 =
        // 38) puts st01 to st03 on rows 39 to 41.
        stringFirst = vocabularyFirst + vocabularyCount;
        integerFirst = stringFirst + stringCount;
        floatFirst = integerFirst + integerCount;
        dateFirst = floatFirst + floatCount;
        totalCount = dateFirst + dateCount + 1;
    }

    public static int getIdentificyCount() {
        return identificyCount;
    }

    /**
     * num starts at 1. Row 0 is empty, so num 0, or any num past the last row, throws
     * ArrayIndexOutOfBoundsException; getIdentificyFieldName behaves the same.
     */
    public static String getIdentificyName(final int num) {
        return identificyName[num][0];
    }

    public static String getIdentificyFieldName(final int num) {
        return identificyName[num][1];
    }

    /**
     * The letters in the pattern become a literal prefix and 00 forces at least two digits, so 1
     * gives ivt01 and 123 gives ivt123. getRowNumber reads back only the two digits after the
     * prefix.
     */
    public static String getFieldNameIVT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("ivt00");
        return format.format(num);
    }

    /**
     * Only builds the name, for example sims.hibernate.IVT01 for 1; nothing checks that such a
     * class exists.
     */
    public static String getIdentificyClassName(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("IVT00");
        return packagePrefix + format.format(num);
    }

    /**
     * Loads the same name that getIdentificyClassName builds, and throws ClassNotFoundException
     * when the class cannot be found.
     */
    public static Class getIdentificyClass(final int num) throws ClassNotFoundException {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("IVT00");
        return Class.forName(packagePrefix + format.format(num));
    }

    /**
     * Follows the same two-digit rule: 1 gives setIvt01, and getGetMethodNameIVT gives getIvt01.
     */
    public static String getSetMethodNameIVT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("setIvt00");
        return format.format(num);
    }

    public static String getGetMethodNameIVT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("getIvt00");
        return format.format(num);
    }

    public static int getDependencyCount() {
        return dependencyCount;
    }

    /**
     * num indexes dependencyName from 1. Row 2 can still be reached by index although it lies
     * beyond dependencyCount.
     */
    public static String getDependencyName(final int num) {
        return dependencyName[num][0];
    }

    /**
     * Built from the row number alone, not from the row's columns: 1 gives sims.hibernate.DVT01.
     */
    public static String getDependencyClassName(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("DVT00");
        return packagePrefix + format.format(num);
    }

    public static Class getDependencyClass(final int num) throws ClassNotFoundException {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("DVT00");
        return Class.forName(packagePrefix + format.format(num));
    }

    /**
     * Returns column 1 of row num, which is Type for row 1; getClientName reads column 2, which is
     * Subtype.
     */
    public static String getServerName(final int num) {
        return dependencyName[num][1];
    }

    public static String getClientName(final int num) {
        return dependencyName[num][2];
    }

    /**
     * Joins packagePrefix to column 3, so row 1 gives sims.hibernate.IVT01, the same name as
     * getIdentificyClassName(1). getClientClassName gives sims.hibernate.VT16 from column 4.
     */
    public static String getServerClassName(final int num) throws ClassNotFoundException {
        return packagePrefix + dependencyName[num][3];
    }

    /**
     * Loads the column-3 class with Class.forName and throws ClassNotFoundException if it cannot
     * be found; getClientClass does the same with column 4.
     */
    public static Class getServerClass(final int num) throws ClassNotFoundException {
        return Class.forName(packagePrefix + dependencyName[num][3]);
    }

    public static String getClientClassName(final int num) throws ClassNotFoundException {
        return packagePrefix + dependencyName[num][4];
    }

    public static Class getClientClass(final int num) throws ClassNotFoundException {
        return Class.forName(packagePrefix + dependencyName[num][4]);
    }

    /**
     * Returns 0 until init() has run.
     */
    public static int getTotalCount() {
        return totalCount;
    }

    public static int getVocabularyCount() {
        return vocabularyCount;
    }

    public static int getVocabularyFirst() {
        return vocabularyFirst;
    }

    public static int getTopStringCount() {
        return topStringCount;
    }

    public static int getMiddleStringCount() {
        return middleStringCount;
    }

    public static int getBottomStringCount() {
        return bottomStringCount;
    }

    /**
     * Level 0 is top, 1 is middle and 2 is bottom, and any other value counts as top.
     */
    public static int getStringCount(final int level) {
        return (level == 2 ? bottomStringCount : (level == 1 ? middleStringCount : topStringCount));
    }

    /**
     * st01 sits at this value plus 1, which is row 39 after init() and 0 plus 1 before it.
     */
    public static int getStringFirst() {
        return stringFirst;
    }

    public static int getTopIntegerCount() {
        return topIntegerCount;
    }

    public static int getMiddleIntegerCount() {
        return middleIntegerCount;
    }

    public static int getBottomIntegerCount() {
        return bottomIntegerCount;
    }

    /**
     * Chooses the level the same way as getStringCount. All three integer counts are 0, so every
     * level gives 0.
     */
    public static int getIntegerCount(final int level) {
        return (level == 2 ? bottomIntegerCount : (level == 1 ? middleIntegerCount : topIntegerCount));
    }

    public static int getIntegerFirst() {
        return integerFirst;
    }

    public static int getTopFloatCount() {
        return topFloatCount;
    }

    public static int getMiddleFloatCount() {
        return middleFloatCount;
    }

    public static int getBottomFloatCount() {
        return bottomFloatCount;
    }

    /**
     * Level 2 gives 2, level 1 gives 0, and level 0 or any other value gives 4.
     */
    public static int getFloatCount(final int level) {
        return (level == 2 ? bottomFloatCount : (level == 1 ? middleFloatCount : topFloatCount));
    }

    public static int getFloatFirst() {
        return floatFirst;
    }

    public static int getTopDateCount() {
        return topDateCount;
    }

    public static int getMiddleDateCount() {
        return middleDateCount;
    }

    public static int getBottomDateCount() {
        return bottomDateCount;
    }

    /**
     * Level 2 gives 2, level 1 gives 1, and level 0 or any other value gives 5.
     */
    public static int getDateCount(final int level) {
        return (level == 2 ? bottomDateCount : (level == 1 ? middleDateCount : topDateCount));
    }

    public static int getDateFirst() {
        return dateFirst;
    }

    /**
     * num is the vt number, 1 to 18. Row 0 is empty, so 0 throws.
     */
    public static String getTableName(final int num) {
        return vocabularyName[num][0];
    }

    /**
     * Field captions repeat across tables: vt03 and vt12 both give Location.
     */
    public static String getVocabularyFieldName(final int num) {
        return vocabularyName[num][1];
    }

    /**
     * 5 gives vt05, which getRowNumber maps back to row 20+5 = 25.
     */
    public static String getFieldNameVT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("vt00");
        return format.format(num);
    }

    /**
     * Only builds the name, for example sims.hibernate.VT05 for 5; getVocabularyClass loads that
     * same name.
     */
    public static String getClassNameVT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("VT00");
        return packagePrefix + format.format(num);
    }

    /**
     * @param num
     *            - integer типа vt29
     * @return класс этой таблицы VT
     * @throws ClassNotFoundException
     */
    public static Class getVocabularyClass(final int num) throws ClassNotFoundException {
        // 79 resolves to sims.hibernate.VT79. A number with no matching class throws
        // ClassNotFoundException.
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("VT00");
        return Class.forName(packagePrefix + format.format(num));
    }

    /**
     * 5 gives setVt05, and getGetMethodNameVT gives getVt05.
     */
    public static String getSetMethodNameVT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("setVt00");
        return format.format(num);
    }

    public static String getGetMethodNameVT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("getVt00");
        return format.format(num);
    }

    /**
     * 1 gives st01, which maps to row stringFirst+1, that is 39 after init().
     */
    public static String getFieldNameST(final int num) { // st00 = st02 f.e ...

        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("st00");
        return format.format(num);
    }

    public static String getSetMethodNameST(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("setSt00");
        return format.format(num);
    }

    public static String getGetMethodNameST(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("getSt00");
        return format.format(num);
    }

    /**
     * Keys built here, such as it01, get row 0 from getRowNumber because integerCount is 0.
     */
    public static String getFieldNameIT(final int num) { // it00 = it02 f.e ...

        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("it00");
        return format.format(num);
    }

    public static String getSetMethodNameIT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("setIt00");
        return format.format(num);
    }

    public static String getGetMethodNameIT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("getIt00");
        return format.format(num);
    }

    /**
     * ft01 to ft04 map to rows 42 to 45 after init().
     */
    public static String getFieldNameFT(final int num) { // ft00 = ft02 f.e ...

        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("ft00");
        return format.format(num);
    }

    public static String getSetMethodNameFT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("setFt00");
        return format.format(num);
    }

    public static String getGetMethodNameFT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("getFt00");
        return format.format(num);
    }

    /**
     * dt01 to dt05 map to rows 46 to 50 after init().
     */
    public static String getFieldNameDT(final int num) { // dt00 = dt02 f.e ...

        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("dt00");
        return format.format(num);
    }

    public static String getSetMethodNameDT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("setDt00");
        return format.format(num);
    }

    public static String getGetMethodNameDT(final int num) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.applyPattern("getDt00");
        return format.format(num);
    }

    public static String getTopPlural() {
        return levelNames[0][0];
    }

    public static String getTopSingular() {
        return levelNames[0][1];
    }

    /**
     * Returns Person. with the trailing dot kept.
     */
    public static String getTopPrefix() {
        return levelNames[0][2];
    }

    public static String getMiddlePlural() {
        return levelNames[1][0];
    }

    public static String getMiddleSingular() {
        return levelNames[1][1];
    }

    public static String getMiddlePrefix() {
        return levelNames[1][2];
    }

    public static String getBottomPlural() {
        return levelNames[2][0];
    }

    public static String getBottomSingular() {
        return levelNames[2][1];
    }

    public static String getBottomPrefix() {
        return levelNames[2][2];
    }

    /**
     * Maps a key to a row: ivtNN to 11+NN, vtNN to 20+NN, and stNN, itNN, ftNN and dtNN to their
     * block offset plus NN. A key maps only when NN is between 1 and that type's count; otherwise
     * the result is 0. Only the two characters after the prefix are parsed, so vt05x gives 25,
     * while vt5 gives 0 because the failing substring is inside a try. A null key, or a key that
     * ends partway through a matching prefix such as v, throws, because charAt runs outside the
     * try blocks.
     */
    public static int getRowNumber(final String key) {
        int res = 0;
        if (key.charAt(0) == 'i' && key.charAt(1) == 'v' && key.charAt(2) == 't') {
            try {
                final int x = Integer.parseInt(key.substring(3, 5));
                if (x > 0 && x <= getIdentificyCount()) {
                    // With identificyCount at 1, only ivt01 matches, giving row 12.
                    res = 11 + x;
                }
            } catch (Exception e) {
            }
        } else {
            if (key.charAt(0) == 'v' && key.charAt(1) == 't') {
                try {
                    final int x = Integer.parseInt(key.substring(2, 4));
                    if (x > 0 && x <= getVocabularyCount()) {
                        res = getVocabularyFirst() + x;
                    }
                } catch (Exception e) {
                }
            } else {
                if (key.charAt(0) == 's' && key.charAt(1) == 't') {
                    try {
                        final int x = Integer.parseInt(key.substring(2, 4));
                        // stringCount is 0 before init(), so every st key gives 0 until it runs;
                        // after it, st01 to st03 give 39 to 41.
                        if (x > 0 && x <= stringCount) {
                            res = getStringFirst() + x;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        // These three checks are separate ifs rather than part of the else chain. No key can match
        // both one of their prefixes and ivt, vt or st, so at most one branch sets res.
        if (key.charAt(0) == 'i' && key.charAt(1) == 't') {
            try {
                final int x = Integer.parseInt(key.substring(2, 4));
                // integerCount is 0, so no it key matches.
                if (x > 0 && x <= integerCount) {
                    res = getIntegerFirst() + x;
                }
            } catch (Exception e) {
            }
        }

        if (key.charAt(0) == 'f' && key.charAt(1) == 't') {
            try {
                final int x = Integer.parseInt(key.substring(2, 4));
                // After init(), ft01 gives 41+1 = 42.
                if (x > 0 && x <= floatCount) {
                    res = getFloatFirst() + x;
                }
            } catch (Exception e) {
            }
        }

        if (key.charAt(0) == 'd' && key.charAt(1) == 't') {
            try {
                final int x = Integer.parseInt(key.substring(2, 4));
                // After init(), dt05 gives 45+5 = 50, the highest row and one below totalCount.
                if (x > 0 && x <= dateCount) {
                    res = getDateFirst() + x;
                }
            } catch (Exception e) {
            }
        }

        return res;
    }

    /**
     * Applies the same prefix and range tests as getRowNumber but returns the matching TypeName
     * constant instead of a row, here as a single else chain. An unmatched, malformed or
     * out-of-range key leaves 0, and short or null keys throw as they do in getRowNumber. The st,
     * it, ft and dt branches only match after init() has set the counts.
     */
    public static int getNameType(final String key) {
        int res = 0;
        if (key.charAt(0) == 'i' && key.charAt(1) == 'v' && key.charAt(2) == 't') {
            try {
                final int x = Integer.parseInt(key.substring(3, 5));
                if (x > 0 && x <= getIdentificyCount()) {
                    res = TypeName.IDENTIFICY;
                }
            } catch (Exception e) {
            }
        } else {
            if (key.charAt(0) == 'v' && key.charAt(1) == 't') {
                try {
                    final int x = Integer.parseInt(key.substring(2, 4));
                    if (x > 0 && x <= getVocabularyCount()) {
                        res = TypeName.TABLE;
                    }
                } catch (Exception e) {
                }
            } else {
                if (key.charAt(0) == 's' && key.charAt(1) == 't') {
                    try {
                        final int x = Integer.parseInt(key.substring(2, 4));
                        if (x > 0 && x <= stringCount) {
                            res = TypeName.STRING;
                        }
                    } catch (Exception e) {
                    }
                } else {
                    if (key.charAt(0) == 'i' && key.charAt(1) == 't') {
                        try {
                            final int x = Integer.parseInt(key.substring(2, 4));
                            if (x > 0 && x <= integerCount) {
                                res = TypeName.NUMBER;
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        if (key.charAt(0) == 'f' && key.charAt(1) == 't') {
                            try {
                                final int x = Integer.parseInt(key.substring(2, 4));
                                if (x > 0 && x <= floatCount) {
                                    res = TypeName.FLOAT;
                                }
                            } catch (Exception e) {

                            }
                        } else {
                            if (key.charAt(0) == 'd' && key.charAt(1) == 't') {
                                try {
                                    final int x = Integer.parseInt(key.substring(2, 4));
                                    if (x > 0 && x <= dateCount) {
                                        res = TypeName.DATETIME;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }

            }
        }
        return res;
    }

    private void jbInit() throws Exception {
    }

}
