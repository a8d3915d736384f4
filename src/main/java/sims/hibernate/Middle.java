/*
 * Holds one record with 99 slots each of String, Integer, Double, Date and vt values, plus a Top
 * parent, an IVT01 link and a list, and turns the slots into rows of strings for display or
 * export. Most slot access goes through reflection. VocabulName gives, for each kind, a first
 * index, a count, and the field or setter name of the i-th slot. The position First+i is shared by
 * the byte column map that the row builders read and by the boolean array that compareWith writes.
 * setDefaultValues and compareWith act only on slots that MetadataManager reports, while the row
 * builders ignore MetadataManager and follow the column map.
 */
package sims.hibernate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

/**
 * Final, so this.getClass() in setDefaultValues is Middle and names the same class as the
 * Middle.class lookups. Each slot is a private field with a public getter and setter. The
 * reflective code reads the fields directly and writes through the setters.
 */
public final class Middle extends Persistent {
/**
 * dataFiles and batchId are plain properties: none of the row builders, compareWith or
 * setDefaultValues reads or writes them, though getValue can read them by name.
 */
private String dataFiles;
/**
 * isPending reports true for a positive value here and isFileError for a negative one; zero or
 * null makes both false.
 */
private Integer pendingX;
private String batchId;

public String getDataFiles() {
	return dataFiles;
	}
public void setDataFiles(String val) {
	dataFiles=val;
	}

public String getBatchId() {
	return batchId;
	}
public void setBatchId(String val) {
	batchId=val;
	}

public Integer getPendingX() {
	return pendingX;
	}
/**
 * Stores the number unchecked, null included; the two tests below look only at its low 8 bits.
 */
public void setPendingX(Integer pending) {
	pendingX=pending;
	}
/**
 * byteValue() keeps the low 8 bits, so for values from -128 to 127 this is a plain sign test: 3
 * gives true, while 0 and null give false.
 */
public boolean isPending() {
	if (pendingX!=null && pendingX.byteValue()>0) {
		return true;
		}
	return false;
	}
/**
 * Negative counterpart of isPending, so the two are never both true; for example -1 gives true
 * here and false there.
 */
public boolean isFileError() {
	if (pendingX!=null && pendingX.byteValue()<0) {
		return true;
		}
	return false;
	}
/**
 * First of the 99 String slots st01 to st99. They are read by name through reflection in getValue,
 * both row builders and compareWith, and written by setter name in setDefaultValues. Renaming a
 * field or setter therefore breaks those lookups at run time rather than at compile time. Each
 * setter stores the value as given, null included.
 */
private String st01;
public String getSt01() { return st01; }
public void setSt01(String val) { st01=val; }
private String st02;
public String getSt02() { return st02; }
public void setSt02(String val) { st02=val; }
private String st03;
public String getSt03() { return st03; }
public void setSt03(String val) { st03=val; }
private String st04;
public String getSt04() { return st04; }
public void setSt04(String val) { st04=val; }
private String st05;
public String getSt05() { return st05; }
public void setSt05(String val) { st05=val; }
private String st06;
public String getSt06() { return st06; }
public void setSt06(String val) { st06=val; }
private String st07;
public String getSt07() { return st07; }
public void setSt07(String val) { st07=val; }
private String st08;
public String getSt08() { return st08; }
public void setSt08(String val) { st08=val; }
private String st09;
public String getSt09() { return st09; }
public void setSt09(String val) { st09=val; }
private String st10;
public String getSt10() { return st10; }
public void setSt10(String val) { st10=val; }
private String st11;
public String getSt11() { return st11; }
public void setSt11(String val) { st11=val; }
private String st12;
public String getSt12() { return st12; }
public void setSt12(String val) { st12=val; }
private String st13;
public String getSt13() { return st13; }
public void setSt13(String val) { st13=val; }
private String st14;
public String getSt14() { return st14; }
public void setSt14(String val) { st14=val; }
private String st15;
public String getSt15() { return st15; }
public void setSt15(String val) { st15=val; }
private String st16;
public String getSt16() { return st16; }
public void setSt16(String val) { st16=val; }
private String st17;
public String getSt17() { return st17; }
public void setSt17(String val) { st17=val; }
private String st18;
public String getSt18() { return st18; }
public void setSt18(String val) { st18=val; }
private String st19;
public String getSt19() { return st19; }
public void setSt19(String val) { st19=val; }
private String st20;
public String getSt20() { return st20; }
public void setSt20(String val) { st20=val; }
private String st21;
public String getSt21() { return st21; }
public void setSt21(String val) { st21=val; }
private String st22;
public String getSt22() { return st22; }
public void setSt22(String val) { st22=val; }
private String st23;
public String getSt23() { return st23; }
public void setSt23(String val) { st23=val; }
private String st24;
public String getSt24() { return st24; }
public void setSt24(String val) { st24=val; }
private String st25;
public String getSt25() { return st25; }
public void setSt25(String val) { st25=val; }
private String st26;
public String getSt26() { return st26; }
public void setSt26(String val) { st26=val; }
private String st27;
public String getSt27() { return st27; }
public void setSt27(String val) { st27=val; }
private String st28;
public String getSt28() { return st28; }
public void setSt28(String val) { st28=val; }
private String st29;
public String getSt29() { return st29; }
public void setSt29(String val) { st29=val; }
private String st30;
public String getSt30() { return st30; }
public void setSt30(String val) { st30=val; }
private String st31;
public String getSt31() { return st31; }
public void setSt31(String val) { st31=val; }
private String st32;
public String getSt32() { return st32; }
public void setSt32(String val) { st32=val; }
private String st33;
public String getSt33() { return st33; }
public void setSt33(String val) { st33=val; }
private String st34;
public String getSt34() { return st34; }
public void setSt34(String val) { st34=val; }
private String st35;
public String getSt35() { return st35; }
public void setSt35(String val) { st35=val; }
private String st36;
public String getSt36() { return st36; }
public void setSt36(String val) { st36=val; }
private String st37;
public String getSt37() { return st37; }
public void setSt37(String val) { st37=val; }
private String st38;
public String getSt38() { return st38; }
public void setSt38(String val) { st38=val; }
private String st39;
public String getSt39() { return st39; }
public void setSt39(String val) { st39=val; }
private String st40;
public String getSt40() { return st40; }
public void setSt40(String val) { st40=val; }
private String st41;
public String getSt41() { return st41; }
public void setSt41(String val) { st41=val; }
private String st42;
public String getSt42() { return st42; }
public void setSt42(String val) { st42=val; }
private String st43;
public String getSt43() { return st43; }
public void setSt43(String val) { st43=val; }
private String st44;
public String getSt44() { return st44; }
public void setSt44(String val) { st44=val; }
private String st45;
public String getSt45() { return st45; }
public void setSt45(String val) { st45=val; }
private String st46;
public String getSt46() { return st46; }
public void setSt46(String val) { st46=val; }
private String st47;
public String getSt47() { return st47; }
public void setSt47(String val) { st47=val; }
private String st48;
public String getSt48() { return st48; }
public void setSt48(String val) { st48=val; }
private String st49;
public String getSt49() { return st49; }
public void setSt49(String val) { st49=val; }
private String st50;
public String getSt50() { return st50; }
public void setSt50(String val) { st50=val; }
private String st51;
public String getSt51() { return st51; }
public void setSt51(String val) { st51=val; }
private String st52;
public String getSt52() { return st52; }
public void setSt52(String val) { st52=val; }
private String st53;
public String getSt53() { return st53; }
public void setSt53(String val) { st53=val; }
private String st54;
public String getSt54() { return st54; }
public void setSt54(String val) { st54=val; }
private String st55;
public String getSt55() { return st55; }
public void setSt55(String val) { st55=val; }
private String st56;
public String getSt56() { return st56; }
public void setSt56(String val) { st56=val; }
private String st57;
public String getSt57() { return st57; }
public void setSt57(String val) { st57=val; }
private String st58;
public String getSt58() { return st58; }
public void setSt58(String val) { st58=val; }
private String st59;
public String getSt59() { return st59; }
public void setSt59(String val) { st59=val; }
private String st60;
public String getSt60() { return st60; }
public void setSt60(String val) { st60=val; }
private String st61;
public String getSt61() { return st61; }
public void setSt61(String val) { st61=val; }
private String st62;
public String getSt62() { return st62; }
public void setSt62(String val) { st62=val; }
private String st63;
public String getSt63() { return st63; }
public void setSt63(String val) { st63=val; }
private String st64;
public String getSt64() { return st64; }
public void setSt64(String val) { st64=val; }
private String st65;
public String getSt65() { return st65; }
public void setSt65(String val) { st65=val; }
private String st66;
public String getSt66() { return st66; }
public void setSt66(String val) { st66=val; }
private String st67;
public String getSt67() { return st67; }
public void setSt67(String val) { st67=val; }
private String st68;
public String getSt68() { return st68; }
public void setSt68(String val) { st68=val; }
private String st69;
public String getSt69() { return st69; }
public void setSt69(String val) { st69=val; }
private String st70;
public String getSt70() { return st70; }
public void setSt70(String val) { st70=val; }
private String st71;
public String getSt71() { return st71; }
public void setSt71(String val) { st71=val; }
private String st72;
public String getSt72() { return st72; }
public void setSt72(String val) { st72=val; }
private String st73;
public String getSt73() { return st73; }
public void setSt73(String val) { st73=val; }
private String st74;
public String getSt74() { return st74; }
public void setSt74(String val) { st74=val; }
private String st75;
public String getSt75() { return st75; }
public void setSt75(String val) { st75=val; }
private String st76;
public String getSt76() { return st76; }
public void setSt76(String val) { st76=val; }
private String st77;
public String getSt77() { return st77; }
public void setSt77(String val) { st77=val; }
private String st78;
public String getSt78() { return st78; }
public void setSt78(String val) { st78=val; }
private String st79;
public String getSt79() { return st79; }
public void setSt79(String val) { st79=val; }
private String st80;
public String getSt80() { return st80; }
public void setSt80(String val) { st80=val; }
private String st81;
public String getSt81() { return st81; }
public void setSt81(String val) { st81=val; }
private String st82;
public String getSt82() { return st82; }
public void setSt82(String val) { st82=val; }
private String st83;
public String getSt83() { return st83; }
public void setSt83(String val) { st83=val; }
private String st84;
public String getSt84() { return st84; }
public void setSt84(String val) { st84=val; }
private String st85;
public String getSt85() { return st85; }
public void setSt85(String val) { st85=val; }
private String st86;
public String getSt86() { return st86; }
public void setSt86(String val) { st86=val; }
private String st87;
public String getSt87() { return st87; }
public void setSt87(String val) { st87=val; }
private String st88;
public String getSt88() { return st88; }
public void setSt88(String val) { st88=val; }
private String st89;
public String getSt89() { return st89; }
public void setSt89(String val) { st89=val; }
private String st90;
public String getSt90() { return st90; }
public void setSt90(String val) { st90=val; }
private String st91;
public String getSt91() { return st91; }
public void setSt91(String val) { st91=val; }
private String st92;
public String getSt92() { return st92; }
public void setSt92(String val) { st92=val; }
private String st93;
public String getSt93() { return st93; }
public void setSt93(String val) { st93=val; }
private String st94;
public String getSt94() { return st94; }
public void setSt94(String val) { st94=val; }
private String st95;
public String getSt95() { return st95; }
public void setSt95(String val) { st95=val; }
private String st96;
public String getSt96() { return st96; }
public void setSt96(String val) { st96=val; }
private String st97;
public String getSt97() { return st97; }
public void setSt97(String val) { st97=val; }
private String st98;
public String getSt98() { return st98; }
public void setSt98(String val) { st98=val; }
private String st99;
public String getSt99() { return st99; }
public void setSt99(String val) { st99=val; }
/**
 * First of the 99 Integer slots it01 to it99. In rows a null here becomes "&nbsp;",
 * setDefaultValues puts 0 into reported slots, and compareWith compares them by value.
 */
private Integer it01;
public Integer getIt01() { return it01; }
public void setIt01(Integer val) { it01=val; }
private Integer it02;
public Integer getIt02() { return it02; }
public void setIt02(Integer val) { it02=val; }
private Integer it03;
public Integer getIt03() { return it03; }
public void setIt03(Integer val) { it03=val; }
private Integer it04;
public Integer getIt04() { return it04; }
public void setIt04(Integer val) { it04=val; }
private Integer it05;
public Integer getIt05() { return it05; }
public void setIt05(Integer val) { it05=val; }
private Integer it06;
public Integer getIt06() { return it06; }
public void setIt06(Integer val) { it06=val; }
private Integer it07;
public Integer getIt07() { return it07; }
public void setIt07(Integer val) { it07=val; }
private Integer it08;
public Integer getIt08() { return it08; }
public void setIt08(Integer val) { it08=val; }
private Integer it09;
public Integer getIt09() { return it09; }
public void setIt09(Integer val) { it09=val; }
private Integer it10;
public Integer getIt10() { return it10; }
public void setIt10(Integer val) { it10=val; }
private Integer it11;
public Integer getIt11() { return it11; }
public void setIt11(Integer val) { it11=val; }
private Integer it12;
public Integer getIt12() { return it12; }
public void setIt12(Integer val) { it12=val; }
private Integer it13;
public Integer getIt13() { return it13; }
public void setIt13(Integer val) { it13=val; }
private Integer it14;
public Integer getIt14() { return it14; }
public void setIt14(Integer val) { it14=val; }
private Integer it15;
public Integer getIt15() { return it15; }
public void setIt15(Integer val) { it15=val; }
private Integer it16;
public Integer getIt16() { return it16; }
public void setIt16(Integer val) { it16=val; }
private Integer it17;
public Integer getIt17() { return it17; }
public void setIt17(Integer val) { it17=val; }
private Integer it18;
public Integer getIt18() { return it18; }
public void setIt18(Integer val) { it18=val; }
private Integer it19;
public Integer getIt19() { return it19; }
public void setIt19(Integer val) { it19=val; }
private Integer it20;
public Integer getIt20() { return it20; }
public void setIt20(Integer val) { it20=val; }
private Integer it21;
public Integer getIt21() { return it21; }
public void setIt21(Integer val) { it21=val; }
private Integer it22;
public Integer getIt22() { return it22; }
public void setIt22(Integer val) { it22=val; }
private Integer it23;
public Integer getIt23() { return it23; }
public void setIt23(Integer val) { it23=val; }
private Integer it24;
public Integer getIt24() { return it24; }
public void setIt24(Integer val) { it24=val; }
private Integer it25;
public Integer getIt25() { return it25; }
public void setIt25(Integer val) { it25=val; }
private Integer it26;
public Integer getIt26() { return it26; }
public void setIt26(Integer val) { it26=val; }
private Integer it27;
public Integer getIt27() { return it27; }
public void setIt27(Integer val) { it27=val; }
private Integer it28;
public Integer getIt28() { return it28; }
public void setIt28(Integer val) { it28=val; }
private Integer it29;
public Integer getIt29() { return it29; }
public void setIt29(Integer val) { it29=val; }
private Integer it30;
public Integer getIt30() { return it30; }
public void setIt30(Integer val) { it30=val; }
private Integer it31;
public Integer getIt31() { return it31; }
public void setIt31(Integer val) { it31=val; }
private Integer it32;
public Integer getIt32() { return it32; }
public void setIt32(Integer val) { it32=val; }
private Integer it33;
public Integer getIt33() { return it33; }
public void setIt33(Integer val) { it33=val; }
private Integer it34;
public Integer getIt34() { return it34; }
public void setIt34(Integer val) { it34=val; }
private Integer it35;
public Integer getIt35() { return it35; }
public void setIt35(Integer val) { it35=val; }
private Integer it36;
public Integer getIt36() { return it36; }
public void setIt36(Integer val) { it36=val; }
private Integer it37;
public Integer getIt37() { return it37; }
public void setIt37(Integer val) { it37=val; }
private Integer it38;
public Integer getIt38() { return it38; }
public void setIt38(Integer val) { it38=val; }
private Integer it39;
public Integer getIt39() { return it39; }
public void setIt39(Integer val) { it39=val; }
private Integer it40;
public Integer getIt40() { return it40; }
public void setIt40(Integer val) { it40=val; }
private Integer it41;
public Integer getIt41() { return it41; }
public void setIt41(Integer val) { it41=val; }
private Integer it42;
public Integer getIt42() { return it42; }
public void setIt42(Integer val) { it42=val; }
private Integer it43;
public Integer getIt43() { return it43; }
public void setIt43(Integer val) { it43=val; }
private Integer it44;
public Integer getIt44() { return it44; }
public void setIt44(Integer val) { it44=val; }
private Integer it45;
public Integer getIt45() { return it45; }
public void setIt45(Integer val) { it45=val; }
private Integer it46;
public Integer getIt46() { return it46; }
public void setIt46(Integer val) { it46=val; }
private Integer it47;
public Integer getIt47() { return it47; }
public void setIt47(Integer val) { it47=val; }
private Integer it48;
public Integer getIt48() { return it48; }
public void setIt48(Integer val) { it48=val; }
private Integer it49;
public Integer getIt49() { return it49; }
public void setIt49(Integer val) { it49=val; }
private Integer it50;
public Integer getIt50() { return it50; }
public void setIt50(Integer val) { it50=val; }
private Integer it51;
public Integer getIt51() { return it51; }
public void setIt51(Integer val) { it51=val; }
private Integer it52;
public Integer getIt52() { return it52; }
public void setIt52(Integer val) { it52=val; }
private Integer it53;
public Integer getIt53() { return it53; }
public void setIt53(Integer val) { it53=val; }
private Integer it54;
public Integer getIt54() { return it54; }
public void setIt54(Integer val) { it54=val; }
private Integer it55;
public Integer getIt55() { return it55; }
public void setIt55(Integer val) { it55=val; }
private Integer it56;
public Integer getIt56() { return it56; }
public void setIt56(Integer val) { it56=val; }
private Integer it57;
public Integer getIt57() { return it57; }
public void setIt57(Integer val) { it57=val; }
private Integer it58;
public Integer getIt58() { return it58; }
public void setIt58(Integer val) { it58=val; }
private Integer it59;
public Integer getIt59() { return it59; }
public void setIt59(Integer val) { it59=val; }
private Integer it60;
public Integer getIt60() { return it60; }
public void setIt60(Integer val) { it60=val; }
private Integer it61;
public Integer getIt61() { return it61; }
public void setIt61(Integer val) { it61=val; }
private Integer it62;
public Integer getIt62() { return it62; }
public void setIt62(Integer val) { it62=val; }
private Integer it63;
public Integer getIt63() { return it63; }
public void setIt63(Integer val) { it63=val; }
private Integer it64;
public Integer getIt64() { return it64; }
public void setIt64(Integer val) { it64=val; }
private Integer it65;
public Integer getIt65() { return it65; }
public void setIt65(Integer val) { it65=val; }
private Integer it66;
public Integer getIt66() { return it66; }
public void setIt66(Integer val) { it66=val; }
private Integer it67;
public Integer getIt67() { return it67; }
public void setIt67(Integer val) { it67=val; }
private Integer it68;
public Integer getIt68() { return it68; }
public void setIt68(Integer val) { it68=val; }
private Integer it69;
public Integer getIt69() { return it69; }
public void setIt69(Integer val) { it69=val; }
private Integer it70;
public Integer getIt70() { return it70; }
public void setIt70(Integer val) { it70=val; }
private Integer it71;
public Integer getIt71() { return it71; }
public void setIt71(Integer val) { it71=val; }
private Integer it72;
public Integer getIt72() { return it72; }
public void setIt72(Integer val) { it72=val; }
private Integer it73;
public Integer getIt73() { return it73; }
public void setIt73(Integer val) { it73=val; }
private Integer it74;
public Integer getIt74() { return it74; }
public void setIt74(Integer val) { it74=val; }
private Integer it75;
public Integer getIt75() { return it75; }
public void setIt75(Integer val) { it75=val; }
private Integer it76;
public Integer getIt76() { return it76; }
public void setIt76(Integer val) { it76=val; }
private Integer it77;
public Integer getIt77() { return it77; }
public void setIt77(Integer val) { it77=val; }
private Integer it78;
public Integer getIt78() { return it78; }
public void setIt78(Integer val) { it78=val; }
private Integer it79;
public Integer getIt79() { return it79; }
public void setIt79(Integer val) { it79=val; }
private Integer it80;
public Integer getIt80() { return it80; }
public void setIt80(Integer val) { it80=val; }
private Integer it81;
public Integer getIt81() { return it81; }
public void setIt81(Integer val) { it81=val; }
private Integer it82;
public Integer getIt82() { return it82; }
public void setIt82(Integer val) { it82=val; }
private Integer it83;
public Integer getIt83() { return it83; }
public void setIt83(Integer val) { it83=val; }
private Integer it84;
public Integer getIt84() { return it84; }
public void setIt84(Integer val) { it84=val; }
private Integer it85;
public Integer getIt85() { return it85; }
public void setIt85(Integer val) { it85=val; }
private Integer it86;
public Integer getIt86() { return it86; }
public void setIt86(Integer val) { it86=val; }
private Integer it87;
public Integer getIt87() { return it87; }
public void setIt87(Integer val) { it87=val; }
private Integer it88;
public Integer getIt88() { return it88; }
public void setIt88(Integer val) { it88=val; }
private Integer it89;
public Integer getIt89() { return it89; }
public void setIt89(Integer val) { it89=val; }
private Integer it90;
public Integer getIt90() { return it90; }
public void setIt90(Integer val) { it90=val; }
private Integer it91;
public Integer getIt91() { return it91; }
public void setIt91(Integer val) { it91=val; }
private Integer it92;
public Integer getIt92() { return it92; }
public void setIt92(Integer val) { it92=val; }
private Integer it93;
public Integer getIt93() { return it93; }
public void setIt93(Integer val) { it93=val; }
private Integer it94;
public Integer getIt94() { return it94; }
public void setIt94(Integer val) { it94=val; }
private Integer it95;
public Integer getIt95() { return it95; }
public void setIt95(Integer val) { it95=val; }
private Integer it96;
public Integer getIt96() { return it96; }
public void setIt96(Integer val) { it96=val; }
private Integer it97;
public Integer getIt97() { return it97; }
public void setIt97(Integer val) { it97=val; }
private Integer it98;
public Integer getIt98() { return it98; }
public void setIt98(Integer val) { it98=val; }
private Integer it99;
public Integer getIt99() { return it99; }
public void setIt99(Integer val) { it99=val; }
/**
 * First of the 99 Double slots ft01 to ft99. Rows show them through Double.toString, or "&nbsp;"
 * when null, and setDefaultValues puts 0.0 into reported slots.
 */
private Double ft01;
public Double getFt01() { return ft01; }
public void setFt01(Double val) { ft01=val; }
private Double ft02;
public Double getFt02() { return ft02; }
public void setFt02(Double val) { ft02=val; }
private Double ft03;
public Double getFt03() { return ft03; }
public void setFt03(Double val) { ft03=val; }
private Double ft04;
public Double getFt04() { return ft04; }
public void setFt04(Double val) { ft04=val; }
private Double ft05;
public Double getFt05() { return ft05; }
public void setFt05(Double val) { ft05=val; }
private Double ft06;
public Double getFt06() { return ft06; }
public void setFt06(Double val) { ft06=val; }
private Double ft07;
public Double getFt07() { return ft07; }
public void setFt07(Double val) { ft07=val; }
private Double ft08;
public Double getFt08() { return ft08; }
public void setFt08(Double val) { ft08=val; }
private Double ft09;
public Double getFt09() { return ft09; }
public void setFt09(Double val) { ft09=val; }
private Double ft10;
public Double getFt10() { return ft10; }
public void setFt10(Double val) { ft10=val; }
private Double ft11;
public Double getFt11() { return ft11; }
public void setFt11(Double val) { ft11=val; }
private Double ft12;
public Double getFt12() { return ft12; }
public void setFt12(Double val) { ft12=val; }
private Double ft13;
public Double getFt13() { return ft13; }
public void setFt13(Double val) { ft13=val; }
private Double ft14;
public Double getFt14() { return ft14; }
public void setFt14(Double val) { ft14=val; }
private Double ft15;
public Double getFt15() { return ft15; }
public void setFt15(Double val) { ft15=val; }
private Double ft16;
public Double getFt16() { return ft16; }
public void setFt16(Double val) { ft16=val; }
private Double ft17;
public Double getFt17() { return ft17; }
public void setFt17(Double val) { ft17=val; }
private Double ft18;
public Double getFt18() { return ft18; }
public void setFt18(Double val) { ft18=val; }
private Double ft19;
public Double getFt19() { return ft19; }
public void setFt19(Double val) { ft19=val; }
private Double ft20;
public Double getFt20() { return ft20; }
public void setFt20(Double val) { ft20=val; }
private Double ft21;
public Double getFt21() { return ft21; }
public void setFt21(Double val) { ft21=val; }
private Double ft22;
public Double getFt22() { return ft22; }
public void setFt22(Double val) { ft22=val; }
private Double ft23;
public Double getFt23() { return ft23; }
public void setFt23(Double val) { ft23=val; }
private Double ft24;
public Double getFt24() { return ft24; }
public void setFt24(Double val) { ft24=val; }
private Double ft25;
public Double getFt25() { return ft25; }
public void setFt25(Double val) { ft25=val; }
private Double ft26;
public Double getFt26() { return ft26; }
public void setFt26(Double val) { ft26=val; }
private Double ft27;
public Double getFt27() { return ft27; }
public void setFt27(Double val) { ft27=val; }
private Double ft28;
public Double getFt28() { return ft28; }
public void setFt28(Double val) { ft28=val; }
private Double ft29;
public Double getFt29() { return ft29; }
public void setFt29(Double val) { ft29=val; }
private Double ft30;
public Double getFt30() { return ft30; }
public void setFt30(Double val) { ft30=val; }
private Double ft31;
public Double getFt31() { return ft31; }
public void setFt31(Double val) { ft31=val; }
private Double ft32;
public Double getFt32() { return ft32; }
public void setFt32(Double val) { ft32=val; }
private Double ft33;
public Double getFt33() { return ft33; }
public void setFt33(Double val) { ft33=val; }
private Double ft34;
public Double getFt34() { return ft34; }
public void setFt34(Double val) { ft34=val; }
private Double ft35;
public Double getFt35() { return ft35; }
public void setFt35(Double val) { ft35=val; }
private Double ft36;
public Double getFt36() { return ft36; }
public void setFt36(Double val) { ft36=val; }
private Double ft37;
public Double getFt37() { return ft37; }
public void setFt37(Double val) { ft37=val; }
private Double ft38;
public Double getFt38() { return ft38; }
public void setFt38(Double val) { ft38=val; }
private Double ft39;
public Double getFt39() { return ft39; }
public void setFt39(Double val) { ft39=val; }
private Double ft40;
public Double getFt40() { return ft40; }
public void setFt40(Double val) { ft40=val; }
private Double ft41;
public Double getFt41() { return ft41; }
public void setFt41(Double val) { ft41=val; }
private Double ft42;
public Double getFt42() { return ft42; }
public void setFt42(Double val) { ft42=val; }
private Double ft43;
public Double getFt43() { return ft43; }
public void setFt43(Double val) { ft43=val; }
private Double ft44;
public Double getFt44() { return ft44; }
public void setFt44(Double val) { ft44=val; }
private Double ft45;
public Double getFt45() { return ft45; }
public void setFt45(Double val) { ft45=val; }
private Double ft46;
public Double getFt46() { return ft46; }
public void setFt46(Double val) { ft46=val; }
private Double ft47;
public Double getFt47() { return ft47; }
public void setFt47(Double val) { ft47=val; }
private Double ft48;
public Double getFt48() { return ft48; }
public void setFt48(Double val) { ft48=val; }
private Double ft49;
public Double getFt49() { return ft49; }
public void setFt49(Double val) { ft49=val; }
private Double ft50;
public Double getFt50() { return ft50; }
public void setFt50(Double val) { ft50=val; }
private Double ft51;
public Double getFt51() { return ft51; }
public void setFt51(Double val) { ft51=val; }
private Double ft52;
public Double getFt52() { return ft52; }
public void setFt52(Double val) { ft52=val; }
private Double ft53;
public Double getFt53() { return ft53; }
public void setFt53(Double val) { ft53=val; }
private Double ft54;
public Double getFt54() { return ft54; }
public void setFt54(Double val) { ft54=val; }
private Double ft55;
public Double getFt55() { return ft55; }
public void setFt55(Double val) { ft55=val; }
private Double ft56;
public Double getFt56() { return ft56; }
public void setFt56(Double val) { ft56=val; }
private Double ft57;
public Double getFt57() { return ft57; }
public void setFt57(Double val) { ft57=val; }
private Double ft58;
public Double getFt58() { return ft58; }
public void setFt58(Double val) { ft58=val; }
private Double ft59;
public Double getFt59() { return ft59; }
public void setFt59(Double val) { ft59=val; }
private Double ft60;
public Double getFt60() { return ft60; }
public void setFt60(Double val) { ft60=val; }
private Double ft61;
public Double getFt61() { return ft61; }
public void setFt61(Double val) { ft61=val; }
private Double ft62;
public Double getFt62() { return ft62; }
public void setFt62(Double val) { ft62=val; }
private Double ft63;
public Double getFt63() { return ft63; }
public void setFt63(Double val) { ft63=val; }
private Double ft64;
public Double getFt64() { return ft64; }
public void setFt64(Double val) { ft64=val; }
private Double ft65;
public Double getFt65() { return ft65; }
public void setFt65(Double val) { ft65=val; }
private Double ft66;
public Double getFt66() { return ft66; }
public void setFt66(Double val) { ft66=val; }
private Double ft67;
public Double getFt67() { return ft67; }
public void setFt67(Double val) { ft67=val; }
private Double ft68;
public Double getFt68() { return ft68; }
public void setFt68(Double val) { ft68=val; }
private Double ft69;
public Double getFt69() { return ft69; }
public void setFt69(Double val) { ft69=val; }
private Double ft70;
public Double getFt70() { return ft70; }
public void setFt70(Double val) { ft70=val; }
private Double ft71;
public Double getFt71() { return ft71; }
public void setFt71(Double val) { ft71=val; }
private Double ft72;
public Double getFt72() { return ft72; }
public void setFt72(Double val) { ft72=val; }
private Double ft73;
public Double getFt73() { return ft73; }
public void setFt73(Double val) { ft73=val; }
private Double ft74;
public Double getFt74() { return ft74; }
public void setFt74(Double val) { ft74=val; }
private Double ft75;
public Double getFt75() { return ft75; }
public void setFt75(Double val) { ft75=val; }
private Double ft76;
public Double getFt76() { return ft76; }
public void setFt76(Double val) { ft76=val; }
private Double ft77;
public Double getFt77() { return ft77; }
public void setFt77(Double val) { ft77=val; }
private Double ft78;
public Double getFt78() { return ft78; }
public void setFt78(Double val) { ft78=val; }
private Double ft79;
public Double getFt79() { return ft79; }
public void setFt79(Double val) { ft79=val; }
private Double ft80;
public Double getFt80() { return ft80; }
public void setFt80(Double val) { ft80=val; }
private Double ft81;
public Double getFt81() { return ft81; }
public void setFt81(Double val) { ft81=val; }
private Double ft82;
public Double getFt82() { return ft82; }
public void setFt82(Double val) { ft82=val; }
private Double ft83;
public Double getFt83() { return ft83; }
public void setFt83(Double val) { ft83=val; }
private Double ft84;
public Double getFt84() { return ft84; }
public void setFt84(Double val) { ft84=val; }
private Double ft85;
public Double getFt85() { return ft85; }
public void setFt85(Double val) { ft85=val; }
private Double ft86;
public Double getFt86() { return ft86; }
public void setFt86(Double val) { ft86=val; }
private Double ft87;
public Double getFt87() { return ft87; }
public void setFt87(Double val) { ft87=val; }
private Double ft88;
public Double getFt88() { return ft88; }
public void setFt88(Double val) { ft88=val; }
private Double ft89;
public Double getFt89() { return ft89; }
public void setFt89(Double val) { ft89=val; }
private Double ft90;
public Double getFt90() { return ft90; }
public void setFt90(Double val) { ft90=val; }
private Double ft91;
public Double getFt91() { return ft91; }
public void setFt91(Double val) { ft91=val; }
private Double ft92;
public Double getFt92() { return ft92; }
public void setFt92(Double val) { ft92=val; }
private Double ft93;
public Double getFt93() { return ft93; }
public void setFt93(Double val) { ft93=val; }
private Double ft94;
public Double getFt94() { return ft94; }
public void setFt94(Double val) { ft94=val; }
private Double ft95;
public Double getFt95() { return ft95; }
public void setFt95(Double val) { ft95=val; }
private Double ft96;
public Double getFt96() { return ft96; }
public void setFt96(Double val) { ft96=val; }
private Double ft97;
public Double getFt97() { return ft97; }
public void setFt97(Double val) { ft97=val; }
private Double ft98;
public Double getFt98() { return ft98; }
public void setFt98(Double val) { ft98=val; }
private Double ft99;
public Double getFt99() { return ft99; }
public void setFt99(Double val) { ft99=val; }
/**
 * First of the 99 Date slots dt01 to dt99. Each getter returns the stored Date object itself, not
 * a copy, so changing the result changes this record. setDefaultValues puts the Date at time 0
 * into reported slots.
 */
private Date dt01;
public Date getDt01() { return dt01; }
public void setDt01(Date val) { dt01=val; }
private Date dt02;
public Date getDt02() { return dt02; }
public void setDt02(Date val) { dt02=val; }
private Date dt03;
public Date getDt03() { return dt03; }
public void setDt03(Date val) { dt03=val; }
private Date dt04;
public Date getDt04() { return dt04; }
public void setDt04(Date val) { dt04=val; }
private Date dt05;
public Date getDt05() { return dt05; }
public void setDt05(Date val) { dt05=val; }
private Date dt06;
public Date getDt06() { return dt06; }
public void setDt06(Date val) { dt06=val; }
private Date dt07;
public Date getDt07() { return dt07; }
public void setDt07(Date val) { dt07=val; }
private Date dt08;
public Date getDt08() { return dt08; }
public void setDt08(Date val) { dt08=val; }
private Date dt09;
public Date getDt09() { return dt09; }
public void setDt09(Date val) { dt09=val; }
private Date dt10;
public Date getDt10() { return dt10; }
public void setDt10(Date val) { dt10=val; }
private Date dt11;
public Date getDt11() { return dt11; }
public void setDt11(Date val) { dt11=val; }
private Date dt12;
public Date getDt12() { return dt12; }
public void setDt12(Date val) { dt12=val; }
private Date dt13;
public Date getDt13() { return dt13; }
public void setDt13(Date val) { dt13=val; }
private Date dt14;
public Date getDt14() { return dt14; }
public void setDt14(Date val) { dt14=val; }
private Date dt15;
public Date getDt15() { return dt15; }
public void setDt15(Date val) { dt15=val; }
private Date dt16;
public Date getDt16() { return dt16; }
public void setDt16(Date val) { dt16=val; }
private Date dt17;
public Date getDt17() { return dt17; }
public void setDt17(Date val) { dt17=val; }
private Date dt18;
public Date getDt18() { return dt18; }
public void setDt18(Date val) { dt18=val; }
private Date dt19;
public Date getDt19() { return dt19; }
public void setDt19(Date val) { dt19=val; }
private Date dt20;
public Date getDt20() { return dt20; }
public void setDt20(Date val) { dt20=val; }
private Date dt21;
public Date getDt21() { return dt21; }
public void setDt21(Date val) { dt21=val; }
private Date dt22;
public Date getDt22() { return dt22; }
public void setDt22(Date val) { dt22=val; }
private Date dt23;
public Date getDt23() { return dt23; }
public void setDt23(Date val) { dt23=val; }
private Date dt24;
public Date getDt24() { return dt24; }
public void setDt24(Date val) { dt24=val; }
private Date dt25;
public Date getDt25() { return dt25; }
public void setDt25(Date val) { dt25=val; }
private Date dt26;
public Date getDt26() { return dt26; }
public void setDt26(Date val) { dt26=val; }
private Date dt27;
public Date getDt27() { return dt27; }
public void setDt27(Date val) { dt27=val; }
private Date dt28;
public Date getDt28() { return dt28; }
public void setDt28(Date val) { dt28=val; }
private Date dt29;
public Date getDt29() { return dt29; }
public void setDt29(Date val) { dt29=val; }
private Date dt30;
public Date getDt30() { return dt30; }
public void setDt30(Date val) { dt30=val; }
private Date dt31;
public Date getDt31() { return dt31; }
public void setDt31(Date val) { dt31=val; }
private Date dt32;
public Date getDt32() { return dt32; }
public void setDt32(Date val) { dt32=val; }
private Date dt33;
public Date getDt33() { return dt33; }
public void setDt33(Date val) { dt33=val; }
private Date dt34;
public Date getDt34() { return dt34; }
public void setDt34(Date val) { dt34=val; }
private Date dt35;
public Date getDt35() { return dt35; }
public void setDt35(Date val) { dt35=val; }
private Date dt36;
public Date getDt36() { return dt36; }
public void setDt36(Date val) { dt36=val; }
private Date dt37;
public Date getDt37() { return dt37; }
public void setDt37(Date val) { dt37=val; }
private Date dt38;
public Date getDt38() { return dt38; }
public void setDt38(Date val) { dt38=val; }
private Date dt39;
public Date getDt39() { return dt39; }
public void setDt39(Date val) { dt39=val; }
private Date dt40;
public Date getDt40() { return dt40; }
public void setDt40(Date val) { dt40=val; }
private Date dt41;
public Date getDt41() { return dt41; }
public void setDt41(Date val) { dt41=val; }
private Date dt42;
public Date getDt42() { return dt42; }
public void setDt42(Date val) { dt42=val; }
private Date dt43;
public Date getDt43() { return dt43; }
public void setDt43(Date val) { dt43=val; }
private Date dt44;
public Date getDt44() { return dt44; }
public void setDt44(Date val) { dt44=val; }
private Date dt45;
public Date getDt45() { return dt45; }
public void setDt45(Date val) { dt45=val; }
private Date dt46;
public Date getDt46() { return dt46; }
public void setDt46(Date val) { dt46=val; }
private Date dt47;
public Date getDt47() { return dt47; }
public void setDt47(Date val) { dt47=val; }
private Date dt48;
public Date getDt48() { return dt48; }
public void setDt48(Date val) { dt48=val; }
private Date dt49;
public Date getDt49() { return dt49; }
public void setDt49(Date val) { dt49=val; }
private Date dt50;
public Date getDt50() { return dt50; }
public void setDt50(Date val) { dt50=val; }
private Date dt51;
public Date getDt51() { return dt51; }
public void setDt51(Date val) { dt51=val; }
private Date dt52;
public Date getDt52() { return dt52; }
public void setDt52(Date val) { dt52=val; }
private Date dt53;
public Date getDt53() { return dt53; }
public void setDt53(Date val) { dt53=val; }
private Date dt54;
public Date getDt54() { return dt54; }
public void setDt54(Date val) { dt54=val; }
private Date dt55;
public Date getDt55() { return dt55; }
public void setDt55(Date val) { dt55=val; }
private Date dt56;
public Date getDt56() { return dt56; }
public void setDt56(Date val) { dt56=val; }
private Date dt57;
public Date getDt57() { return dt57; }
public void setDt57(Date val) { dt57=val; }
private Date dt58;
public Date getDt58() { return dt58; }
public void setDt58(Date val) { dt58=val; }
private Date dt59;
public Date getDt59() { return dt59; }
public void setDt59(Date val) { dt59=val; }
private Date dt60;
public Date getDt60() { return dt60; }
public void setDt60(Date val) { dt60=val; }
private Date dt61;
public Date getDt61() { return dt61; }
public void setDt61(Date val) { dt61=val; }
private Date dt62;
public Date getDt62() { return dt62; }
public void setDt62(Date val) { dt62=val; }
private Date dt63;
public Date getDt63() { return dt63; }
public void setDt63(Date val) { dt63=val; }
private Date dt64;
public Date getDt64() { return dt64; }
public void setDt64(Date val) { dt64=val; }
private Date dt65;
public Date getDt65() { return dt65; }
public void setDt65(Date val) { dt65=val; }
private Date dt66;
public Date getDt66() { return dt66; }
public void setDt66(Date val) { dt66=val; }
private Date dt67;
public Date getDt67() { return dt67; }
public void setDt67(Date val) { dt67=val; }
private Date dt68;
public Date getDt68() { return dt68; }
public void setDt68(Date val) { dt68=val; }
private Date dt69;
public Date getDt69() { return dt69; }
public void setDt69(Date val) { dt69=val; }
private Date dt70;
public Date getDt70() { return dt70; }
public void setDt70(Date val) { dt70=val; }
private Date dt71;
public Date getDt71() { return dt71; }
public void setDt71(Date val) { dt71=val; }
private Date dt72;
public Date getDt72() { return dt72; }
public void setDt72(Date val) { dt72=val; }
private Date dt73;
public Date getDt73() { return dt73; }
public void setDt73(Date val) { dt73=val; }
private Date dt74;
public Date getDt74() { return dt74; }
public void setDt74(Date val) { dt74=val; }
private Date dt75;
public Date getDt75() { return dt75; }
public void setDt75(Date val) { dt75=val; }
private Date dt76;
public Date getDt76() { return dt76; }
public void setDt76(Date val) { dt76=val; }
private Date dt77;
public Date getDt77() { return dt77; }
public void setDt77(Date val) { dt77=val; }
private Date dt78;
public Date getDt78() { return dt78; }
public void setDt78(Date val) { dt78=val; }
private Date dt79;
public Date getDt79() { return dt79; }
public void setDt79(Date val) { dt79=val; }
private Date dt80;
public Date getDt80() { return dt80; }
public void setDt80(Date val) { dt80=val; }
private Date dt81;
public Date getDt81() { return dt81; }
public void setDt81(Date val) { dt81=val; }
private Date dt82;
public Date getDt82() { return dt82; }
public void setDt82(Date val) { dt82=val; }
private Date dt83;
public Date getDt83() { return dt83; }
public void setDt83(Date val) { dt83=val; }
private Date dt84;
public Date getDt84() { return dt84; }
public void setDt84(Date val) { dt84=val; }
private Date dt85;
public Date getDt85() { return dt85; }
public void setDt85(Date val) { dt85=val; }
private Date dt86;
public Date getDt86() { return dt86; }
public void setDt86(Date val) { dt86=val; }
private Date dt87;
public Date getDt87() { return dt87; }
public void setDt87(Date val) { dt87=val; }
private Date dt88;
public Date getDt88() { return dt88; }
public void setDt88(Date val) { dt88=val; }
private Date dt89;
public Date getDt89() { return dt89; }
public void setDt89(Date val) { dt89=val; }
private Date dt90;
public Date getDt90() { return dt90; }
public void setDt90(Date val) { dt90=val; }
private Date dt91;
public Date getDt91() { return dt91; }
public void setDt91(Date val) { dt91=val; }
private Date dt92;
public Date getDt92() { return dt92; }
public void setDt92(Date val) { dt92=val; }
private Date dt93;
public Date getDt93() { return dt93; }
public void setDt93(Date val) { dt93=val; }
private Date dt94;
public Date getDt94() { return dt94; }
public void setDt94(Date val) { dt94=val; }
private Date dt95;
public Date getDt95() { return dt95; }
public void setDt95(Date val) { dt95=val; }
private Date dt96;
public Date getDt96() { return dt96; }
public void setDt96(Date val) { dt96=val; }
private Date dt97;
public Date getDt97() { return dt97; }
public void setDt97(Date val) { dt97=val; }
private Date dt98;
public Date getDt98() { return dt98; }
public void setDt98(Date val) { dt98=val; }
private Date dt99;
public Date getDt99() { return dt99; }
public void setDt99(Date val) { dt99=val; }
/**
 * First of the 99 vt slots, each with its own declared type VT01 to VT99. The reflective loops
 * read them as Persistent, so any value reached there must be a Persistent or null, or a
 * ClassCastException ends the call. setDefaultValues does not touch them.
 */
private VT01 vt01;
public VT01 getVt01() { return vt01; }
public void setVt01(VT01 val) { vt01=val; }
private VT02 vt02;
public VT02 getVt02() { return vt02; }
public void setVt02(VT02 val) { vt02=val; }
private VT03 vt03;
public VT03 getVt03() { return vt03; }
public void setVt03(VT03 val) { vt03=val; }
private VT04 vt04;
public VT04 getVt04() { return vt04; }
public void setVt04(VT04 val) { vt04=val; }
private VT05 vt05;
public VT05 getVt05() { return vt05; }
public void setVt05(VT05 val) { vt05=val; }
private VT06 vt06;
public VT06 getVt06() { return vt06; }
public void setVt06(VT06 val) { vt06=val; }
private VT07 vt07;
public VT07 getVt07() { return vt07; }
public void setVt07(VT07 val) { vt07=val; }
private VT08 vt08;
public VT08 getVt08() { return vt08; }
public void setVt08(VT08 val) { vt08=val; }
private VT09 vt09;
public VT09 getVt09() { return vt09; }
public void setVt09(VT09 val) { vt09=val; }
private VT10 vt10;
public VT10 getVt10() { return vt10; }
public void setVt10(VT10 val) { vt10=val; }
private VT11 vt11;
public VT11 getVt11() { return vt11; }
public void setVt11(VT11 val) { vt11=val; }
private VT12 vt12;
public VT12 getVt12() { return vt12; }
public void setVt12(VT12 val) { vt12=val; }
private VT13 vt13;
public VT13 getVt13() { return vt13; }
public void setVt13(VT13 val) { vt13=val; }
private VT14 vt14;
public VT14 getVt14() { return vt14; }
public void setVt14(VT14 val) { vt14=val; }
private VT15 vt15;
public VT15 getVt15() { return vt15; }
public void setVt15(VT15 val) { vt15=val; }
private VT16 vt16;
public VT16 getVt16() { return vt16; }
public void setVt16(VT16 val) { vt16=val; }
private VT17 vt17;
public VT17 getVt17() { return vt17; }
public void setVt17(VT17 val) { vt17=val; }
private VT18 vt18;
public VT18 getVt18() { return vt18; }
public void setVt18(VT18 val) { vt18=val; }
private VT19 vt19;
public VT19 getVt19() { return vt19; }
public void setVt19(VT19 val) { vt19=val; }
private VT20 vt20;
public VT20 getVt20() { return vt20; }
public void setVt20(VT20 val) { vt20=val; }
private VT21 vt21;
public VT21 getVt21() { return vt21; }
public void setVt21(VT21 val) { vt21=val; }
private VT22 vt22;
public VT22 getVt22() { return vt22; }
public void setVt22(VT22 val) { vt22=val; }
private VT23 vt23;
public VT23 getVt23() { return vt23; }
public void setVt23(VT23 val) { vt23=val; }
private VT24 vt24;
public VT24 getVt24() { return vt24; }
public void setVt24(VT24 val) { vt24=val; }
private VT25 vt25;
public VT25 getVt25() { return vt25; }
public void setVt25(VT25 val) { vt25=val; }
private VT26 vt26;
public VT26 getVt26() { return vt26; }
public void setVt26(VT26 val) { vt26=val; }
private VT27 vt27;
public VT27 getVt27() { return vt27; }
public void setVt27(VT27 val) { vt27=val; }
private VT28 vt28;
public VT28 getVt28() { return vt28; }
public void setVt28(VT28 val) { vt28=val; }
private VT29 vt29;
public VT29 getVt29() { return vt29; }
public void setVt29(VT29 val) { vt29=val; }
private VT30 vt30;
public VT30 getVt30() { return vt30; }
public void setVt30(VT30 val) { vt30=val; }
private VT31 vt31;
public VT31 getVt31() { return vt31; }
public void setVt31(VT31 val) { vt31=val; }
private VT32 vt32;
public VT32 getVt32() { return vt32; }
public void setVt32(VT32 val) { vt32=val; }
private VT33 vt33;
public VT33 getVt33() { return vt33; }
public void setVt33(VT33 val) { vt33=val; }
private VT34 vt34;
public VT34 getVt34() { return vt34; }
public void setVt34(VT34 val) { vt34=val; }
private VT35 vt35;
public VT35 getVt35() { return vt35; }
public void setVt35(VT35 val) { vt35=val; }
private VT36 vt36;
public VT36 getVt36() { return vt36; }
public void setVt36(VT36 val) { vt36=val; }
private VT37 vt37;
public VT37 getVt37() { return vt37; }
public void setVt37(VT37 val) { vt37=val; }
private VT38 vt38;
public VT38 getVt38() { return vt38; }
public void setVt38(VT38 val) { vt38=val; }
private VT39 vt39;
public VT39 getVt39() { return vt39; }
public void setVt39(VT39 val) { vt39=val; }
private VT40 vt40;
public VT40 getVt40() { return vt40; }
public void setVt40(VT40 val) { vt40=val; }
private VT41 vt41;
public VT41 getVt41() { return vt41; }
public void setVt41(VT41 val) { vt41=val; }
private VT42 vt42;
public VT42 getVt42() { return vt42; }
public void setVt42(VT42 val) { vt42=val; }
private VT43 vt43;
public VT43 getVt43() { return vt43; }
public void setVt43(VT43 val) { vt43=val; }
private VT44 vt44;
public VT44 getVt44() { return vt44; }
public void setVt44(VT44 val) { vt44=val; }
private VT45 vt45;
public VT45 getVt45() { return vt45; }
public void setVt45(VT45 val) { vt45=val; }
private VT46 vt46;
public VT46 getVt46() { return vt46; }
public void setVt46(VT46 val) { vt46=val; }
private VT47 vt47;
public VT47 getVt47() { return vt47; }
public void setVt47(VT47 val) { vt47=val; }
private VT48 vt48;
public VT48 getVt48() { return vt48; }
public void setVt48(VT48 val) { vt48=val; }
private VT49 vt49;
public VT49 getVt49() { return vt49; }
public void setVt49(VT49 val) { vt49=val; }
private VT50 vt50;
public VT50 getVt50() { return vt50; }
public void setVt50(VT50 val) { vt50=val; }
private VT51 vt51;
public VT51 getVt51() { return vt51; }
public void setVt51(VT51 val) { vt51=val; }
private VT52 vt52;
public VT52 getVt52() { return vt52; }
public void setVt52(VT52 val) { vt52=val; }
private VT53 vt53;
public VT53 getVt53() { return vt53; }
public void setVt53(VT53 val) { vt53=val; }
private VT54 vt54;
public VT54 getVt54() { return vt54; }
public void setVt54(VT54 val) { vt54=val; }
private VT55 vt55;
public VT55 getVt55() { return vt55; }
public void setVt55(VT55 val) { vt55=val; }
private VT56 vt56;
public VT56 getVt56() { return vt56; }
public void setVt56(VT56 val) { vt56=val; }
private VT57 vt57;
public VT57 getVt57() { return vt57; }
public void setVt57(VT57 val) { vt57=val; }
private VT58 vt58;
public VT58 getVt58() { return vt58; }
public void setVt58(VT58 val) { vt58=val; }
private VT59 vt59;
public VT59 getVt59() { return vt59; }
public void setVt59(VT59 val) { vt59=val; }
private VT60 vt60;
public VT60 getVt60() { return vt60; }
public void setVt60(VT60 val) { vt60=val; }
private VT61 vt61;
public VT61 getVt61() { return vt61; }
public void setVt61(VT61 val) { vt61=val; }
private VT62 vt62;
public VT62 getVt62() { return vt62; }
public void setVt62(VT62 val) { vt62=val; }
private VT63 vt63;
public VT63 getVt63() { return vt63; }
public void setVt63(VT63 val) { vt63=val; }
private VT64 vt64;
public VT64 getVt64() { return vt64; }
public void setVt64(VT64 val) { vt64=val; }
private VT65 vt65;
public VT65 getVt65() { return vt65; }
public void setVt65(VT65 val) { vt65=val; }
private VT66 vt66;
public VT66 getVt66() { return vt66; }
public void setVt66(VT66 val) { vt66=val; }
private VT67 vt67;
public VT67 getVt67() { return vt67; }
public void setVt67(VT67 val) { vt67=val; }
private VT68 vt68;
public VT68 getVt68() { return vt68; }
public void setVt68(VT68 val) { vt68=val; }
private VT69 vt69;
public VT69 getVt69() { return vt69; }
public void setVt69(VT69 val) { vt69=val; }
private VT70 vt70;
public VT70 getVt70() { return vt70; }
public void setVt70(VT70 val) { vt70=val; }
private VT71 vt71;
public VT71 getVt71() { return vt71; }
public void setVt71(VT71 val) { vt71=val; }
private VT72 vt72;
public VT72 getVt72() { return vt72; }
public void setVt72(VT72 val) { vt72=val; }
private VT73 vt73;
public VT73 getVt73() { return vt73; }
public void setVt73(VT73 val) { vt73=val; }
private VT74 vt74;
public VT74 getVt74() { return vt74; }
public void setVt74(VT74 val) { vt74=val; }
private VT75 vt75;
public VT75 getVt75() { return vt75; }
public void setVt75(VT75 val) { vt75=val; }
private VT76 vt76;
public VT76 getVt76() { return vt76; }
public void setVt76(VT76 val) { vt76=val; }
private VT77 vt77;
public VT77 getVt77() { return vt77; }
public void setVt77(VT77 val) { vt77=val; }
private VT78 vt78;
public VT78 getVt78() { return vt78; }
public void setVt78(VT78 val) { vt78=val; }
private VT79 vt79;
public VT79 getVt79() { return vt79; }
public void setVt79(VT79 val) { vt79=val; }
private VT80 vt80;
public VT80 getVt80() { return vt80; }
public void setVt80(VT80 val) { vt80=val; }
private VT81 vt81;
public VT81 getVt81() { return vt81; }
public void setVt81(VT81 val) { vt81=val; }
private VT82 vt82;
public VT82 getVt82() { return vt82; }
public void setVt82(VT82 val) { vt82=val; }
private VT83 vt83;
public VT83 getVt83() { return vt83; }
public void setVt83(VT83 val) { vt83=val; }
private VT84 vt84;
public VT84 getVt84() { return vt84; }
public void setVt84(VT84 val) { vt84=val; }
private VT85 vt85;
public VT85 getVt85() { return vt85; }
public void setVt85(VT85 val) { vt85=val; }
private VT86 vt86;
public VT86 getVt86() { return vt86; }
public void setVt86(VT86 val) { vt86=val; }
private VT87 vt87;
public VT87 getVt87() { return vt87; }
public void setVt87(VT87 val) { vt87=val; }
private VT88 vt88;
public VT88 getVt88() { return vt88; }
public void setVt88(VT88 val) { vt88=val; }
private VT89 vt89;
public VT89 getVt89() { return vt89; }
public void setVt89(VT89 val) { vt89=val; }
private VT90 vt90;
public VT90 getVt90() { return vt90; }
public void setVt90(VT90 val) { vt90=val; }
private VT91 vt91;
public VT91 getVt91() { return vt91; }
public void setVt91(VT91 val) { vt91=val; }
private VT92 vt92;
public VT92 getVt92() { return vt92; }
public void setVt92(VT92 val) { vt92=val; }
private VT93 vt93;
public VT93 getVt93() { return vt93; }
public void setVt93(VT93 val) { vt93=val; }
private VT94 vt94;
public VT94 getVt94() { return vt94; }
public void setVt94(VT94 val) { vt94=val; }
private VT95 vt95;
public VT95 getVt95() { return vt95; }
public void setVt95(VT95 val) { vt95=val; }
private VT96 vt96;
public VT96 getVt96() { return vt96; }
public void setVt96(VT96 val) { vt96=val; }
private VT97 vt97;
public VT97 getVt97() { return vt97; }
public void setVt97(VT97 val) { vt97=val; }
private VT98 vt98;
public VT98 getVt98() { return vt98; }
public void setVt98(VT98 val) { vt98=val; }
private VT99 vt99;
public VT99 getVt99() { return vt99; }
public void setVt99(VT99 val) { vt99=val; }

/**
 * Has no setter beside it; setParent near the end of the class assigns it. Both row builders call
 * getVisibleName() on it whenever entry 10 of the column map is positive, so it must be set before
 * such a call.
 */
private Top parent;
public Top getParent() {
	return parent;
	}
/**
 * Assigned by setIvt01 at the end of the class. Both row builders call getVisibleName() on it
 * whenever entry 12 of the column map is positive, so it must be set before such a call.
 */
private IVT01 ivt01;
public IVT01 getIvt01() {
	return ivt01;
	}
/**
 * Raw List with no fixed element type. getAliquots returns the stored list object itself, so edits
 * made through the result are seen here.
 */
private List aliquots;
public List getAliquots() {
	return aliquots;
	}

/**
 * Reads any declared field by its exact Java name. For example, getValue("it07") returns the
 * Integer stored in it07, which may be null; the caller casts the result.
 */
public Object getValue(String fieldName) throws Exception {
	// getDeclaredField finds only fields declared in Middle, not ones inherited from Persistent,
	// and throws NoSuchFieldException for an unknown name. Field.get works on these private fields
	// without setAccessible because the calling code is in Middle itself.
	Field field=Middle.class.getDeclaredField(fieldName);
	// All fields here are reference types, so the stored object comes back unchanged, with no
	// boxing step.
	return field.get(this);
	}


/**
 * Builds one display row by starting from the parent class's array and writing this class's values
 * into the columns named by indexArray. Each entry is a 1-based column number, and 0 or less means
 * the value is not shown. Slot i of each kind sits at that kind's First+i. Cells that no rule here
 * writes keep what super.getValueArray put in them.
 */
@Override
public String[] getValueArray(byte[] indexArray, int viewSize) throws Exception {
	// viewSize is only passed on to the parent class. The writes below need the returned array to
	// be long enough for every positive column number in indexArray, or an
	// ArrayIndexOutOfBoundsException results.
	String[] valueArray=super.getValueArray(indexArray, viewSize);
	// Entry 12 holds the column for ivt01's name; a value of 3 there writes into valueArray[2].
	if (indexArray[12]>0) {
		valueArray[ indexArray[12]-1 ]=  ivt01.getVisibleName();
		}
	// Written after the ivt01 column, so if entries 10 and 12 name the same column, the parent's
	// name is what remains there.
	if (indexArray[10]>0) {
		valueArray[ indexArray[10]-1 ]= parent.getVisibleName();
		} 
	// k starts at the string block's first index and is raised before each read, so slot i is read
	// from indexArray[getStringFirst()+i]. If getStringFirst() returned 40, st01 would be looked
	// up at entry 41 and st03 at entry 43.
	int k=VocabulName.getStringFirst();
	// A count of 0 skips the block entirely. The count is evaluated again on each pass of the loop
	// condition.
	for(int i=1; i<=VocabulName.getMiddleStringCount(); i++) {
		k++;
		// Entries are bytes, so a column number can be at most 127. A z of 0 or below skips the
		// slot and leaves its cell as it was.
		int z=indexArray[k];
		if (z>0) {
			// The name returned for i must be a field declared in Middle. Otherwise
			// getDeclaredField throws NoSuchFieldException and no row is returned.
			String fieldName=VocabulName.getFieldNameST(i);
			Field field=Middle.class.getDeclaredField(fieldName);
			// A null string is copied as null. Integer and Double cells get "&nbsp;" instead.
			valueArray[z-1]=(String)field.get(this);
			}
		}
	// Each block restarts k from its own first index, so a block's positions in indexArray do not
	// depend on the other blocks' counts.
	k=VocabulName.getIntegerFirst();
	// Counting starts at 1, so the entries used run from getIntegerFirst()+1 to
	// getIntegerFirst()+getMiddleIntegerCount(). The entry at getIntegerFirst() itself is never
	// read by this loop.
	for(int i=1; i<=VocabulName.getMiddleIntegerCount(); i++) {
		k++;
		int z=indexArray[k];
		if (z>0) {
			// Looked up by name for each shown slot. A field name from another kind of slot would
			// make the cast below throw ClassCastException.
			String fieldName=VocabulName.getFieldNameIT(i);
			Field field=Middle.class.getDeclaredField(fieldName);
			// Integer.toString gives plain digits with a leading minus for negatives; for example,
			// -42 becomes "-42".
			Integer val=(Integer)field.get(this);
			// A null number is rendered as "&nbsp;" so an HTML table cell is never empty.
			valueArray[z-1]=(val!=null) ? val.toString() :"&nbsp;";
			}
		}
	// Same placement rule for the Double slots; a null value also becomes "&nbsp;" here.
	k=VocabulName.getFloatFirst();
	for(int i=1; i<=VocabulName.getMiddleFloatCount(); i++) {
		k++;
		int z=indexArray[k];
		if (z>0) {
			String fieldName=VocabulName.getFieldNameFT(i);
			Field field=Middle.class.getDeclaredField(fieldName);

			// Double.toString decides the text. 2.5 gives "2.5" and 3.0 gives "3.0", while
			// 12345678.0 gives "1.2345678E7", because magnitudes of 10^7 and above switch to
			// exponent form.
			Double val=(Double)field.get(this);
			valueArray[z-1]= (val!=null) ? val.toString() :"&nbsp;";
			}
		}

	// Date cells are produced by MyUtil.getDateString with 2 as its second argument. A null Date
	// is passed on as well, so what an empty date cell shows depends on that method.
	k=VocabulName.getDateFirst();
	for(int i=1; i<=VocabulName.getMiddleDateCount(); i++) {
		k++;
		int z=indexArray[k];
		if (z>0) {
			String fieldName=VocabulName.getFieldNameDT(i);
			Field field=Middle.class.getDeclaredField(fieldName);
			// The cast takes the field value as a java.util.Date, so the named field must hold a
			// Date or null.
			valueArray[z-1]=MyUtil.getDateString((java.util.Date) field.get(this),2);
			}
		}

	// Bounded by getVocabularyCount() rather than a count specific to Middle as in the other four
	// blocks. Each name it yields must still be a vt field declared in Middle.
	k=VocabulName.getVocabularyFirst();
	for(int i=1; i<=VocabulName.getVocabularyCount(); i++) {
		k++;
		int z=indexArray[k];
		if (z>0) {
			String fieldName=VocabulName.getFieldNameVT(i);
			Field field=Middle.class.getDeclaredField(fieldName);
			// The reference is read as a Persistent and shown through its getVisibleName().
			Persistent vocabValue=(Persistent)field.get(this);
			// A null reference leaves the cell as the parent class set it, unlike the "&nbsp;"
			// written for null numbers.
			if (vocabValue!=null) {
				valueArray[z-1]=vocabValue.getVisibleName();
				}
			}
		}
	// Returns the array object that super.getValueArray produced, now filled in.
	return  valueArray;
	}

/**
 * Builds an export row in the same way as getValueArray, starting from the same parent-class array
 * and using the same column map. The one difference within this class is that dates are formatted
 * by MyUtil.getDateStringForExport.
 */
@Override
public String[] getValueArrayForExport(byte[] indexArray, int viewSize) throws Exception {
	// Starts from super.getValueArray, so the columns filled by the parent class are the same in
	// display and export rows.
	String[] valueArray=super.getValueArray(indexArray, viewSize);
	// Same ivt01 column as in the display row; ivt01 must be set when entry 12 is positive.
	if (indexArray[12]>0) {
		valueArray[ indexArray[12]-1 ]=  ivt01.getVisibleName();
		}
	// Same parent column; if it coincides with the ivt01 column, the parent's name overwrites the
	// ivt01 name, as in the display row.
	if (indexArray[10]>0) {
		valueArray[ indexArray[10]-1 ]= parent.getVisibleName();
		} 
	// Slot i of the string block is again read from indexArray[getStringFirst()+i].
	int k=VocabulName.getStringFirst();
	for(int i=1; i<=VocabulName.getMiddleStringCount(); i++) {
		k++;
		int z=indexArray[k];
		if (z>0) {
			String fieldName=VocabulName.getFieldNameST(i);
			Field field=Middle.class.getDeclaredField(fieldName);
			// A null string stays null in the export row too.
			valueArray[z-1]=(String)field.get(this);
			}
		}
	k=VocabulName.getIntegerFirst();
	for(int i=1; i<=VocabulName.getMiddleIntegerCount(); i++) {
		k++;
		int z=indexArray[k];
		if (z>0) {
			String fieldName=VocabulName.getFieldNameIT(i);
			Field field=Middle.class.getDeclaredField(fieldName);
			Integer val=(Integer)field.get(this);
			valueArray[z-1]=(val!=null) ? val.toString() :"&nbsp;";
			}
		}
	// The float entries read here are the same ones the display row uses, from getFloatFirst()+1
	// onward.
	k=VocabulName.getFloatFirst();
	for(int i=1; i<=VocabulName.getMiddleFloatCount(); i++) {
		k++;
		int z=indexArray[k];
		if (z>0) {
			String fieldName=VocabulName.getFieldNameFT(i);
			Field field=Middle.class.getDeclaredField(fieldName);

			Double val=(Double)field.get(this);
			// In export, a null number still becomes "&nbsp;", not an empty string.
			valueArray[z-1]= (val!=null) ? val.toString() :"&nbsp;";
			}
		}

	// The date block uses the same entries as in the display row, from getDateFirst()+1 onward.
	k=VocabulName.getDateFirst();
	for(int i=1; i<=VocabulName.getMiddleDateCount(); i++) {
		k++;
		int z=indexArray[k];
		if (z>0) {
			String fieldName=VocabulName.getFieldNameDT(i);
			Field field=Middle.class.getDeclaredField(fieldName);
			// Only the formatting call differs from the display row. The same 2 is passed, and
			// null Dates are handed on as well.
			valueArray[z-1]=MyUtil.getDateStringForExport((java.util.Date) field.get(this),2);
			}
		}

	// vt cells follow the display row: getVisibleName() for a set reference, and the parent
	// class's value for a null one.
	k=VocabulName.getVocabularyFirst();
	for(int i=1; i<=VocabulName.getVocabularyCount(); i++) {
		k++;
		int z=indexArray[k];
		if (z>0) {
			String fieldName=VocabulName.getFieldNameVT(i);
			Field field=Middle.class.getDeclaredField(fieldName);
			Persistent vocabValue=(Persistent)field.get(this);
			if (vocabValue!=null) {
				valueArray[z-1]=vocabValue.getVisibleName();
				}
			}
		}
	// Returns the array object that super.getValueArray produced, now filled in.
	return  valueArray;
	}

/**
 * Clears the batchBools flag at First+i for each reported slot where otherMiddle differs from this
 * record. It never sets a flag to true, so the caller must fill batchBools with true first. If the
 * same array goes through several calls, a flag stays true only if every compared record agreed on
 * that slot. vt slots are checked against vtIds instead of this record's own vt fields.
 */
public void compareWith(Middle otherMiddle, MetadataManager mdm, boolean[] batchBools, Long[] vtIds) throws Exception {

	// Only slots that mdm reports through hasMiddleField are compared; all other flags keep their
	// current values.
	for(int i=1; i<=VocabulName.getMiddleStringCount(); i++) {
		String fieldName=VocabulName.getFieldNameST(i);
		if(mdm.hasMiddleField(fieldName)) {
			// One Field object reads both records, which works because both are Middle instances
			// and the field is declared in Middle.
			Field field=Middle.class.getDeclaredField(fieldName);
			String thisValue=(String)field.get(this);
			String otherValue=(String)field.get(otherMiddle);
			// The comparison handles nulls: two nulls count as equal and one null counts as a
			// difference. For example, this "A" against another null gives "A".equals(null), which
			// is false, so the flag is cleared.
			if (thisValue==null) {
				if (otherValue!=null) {
					// Index getStringFirst()+i is the same position the row builders read from
					// indexArray for this slot. batchBools and the column map therefore share one
					// layout, and batchBools must be longer than the highest First+count index.
					batchBools[VocabulName.getStringFirst()+i]=false;
					}
				} else if(!thisValue.equals(otherValue)) {
					batchBools[VocabulName.getStringFirst()+i]=false;
				}
			}
		}

	// Integer.equals compares values, so two separate Integer objects holding 1000 count as equal
	// here, even though == on them may be false.
	for(int i=1; i<=VocabulName.getMiddleIntegerCount(); i++) {
		String fieldName=VocabulName.getFieldNameIT(i);
		if(mdm.hasMiddleField(fieldName)) {
			Field field=Middle.class.getDeclaredField(fieldName);
			Integer thisValue=(Integer)field.get(this);
			Integer otherValue=(Integer)field.get(otherMiddle);
			if (thisValue==null) {
				if (otherValue!=null) {
					batchBools[VocabulName.getIntegerFirst()+i]=false;
					}
				} else if(!thisValue.equals(otherValue)) {
					batchBools[VocabulName.getIntegerFirst()+i]=false;
				}
			}
		}

	// Double.equals compares bit patterns: two NaN values count as equal, while 0.0 and -0.0 count
	// as different and clear the flag.
	for(int i=1; i<=VocabulName.getMiddleFloatCount(); i++) {
		String fieldName=VocabulName.getFieldNameFT(i);
		if(mdm.hasMiddleField(fieldName)) {
			Field field=Middle.class.getDeclaredField(fieldName);
			Double thisValue=(Double)field.get(this);
			Double otherValue=(Double)field.get(otherMiddle);
			if (thisValue==null) {
				if (otherValue!=null) {
					batchBools[VocabulName.getFloatFirst()+i]=false;
					}
				} else if(!thisValue.equals(otherValue)) {
					batchBools[VocabulName.getFloatFirst()+i]=false;
				}
			}
		}

	// Date.equals compares millisecond times, so two Dates one millisecond apart differ even if
	// they format to the same text in a row.
	for(int i=1; i<=VocabulName.getMiddleDateCount(); i++) {
		String fieldName=VocabulName.getFieldNameDT(i);
		if(mdm.hasMiddleField(fieldName)) {
			Field field=Middle.class.getDeclaredField(fieldName);
			Date thisValue=(Date)field.get(this);
			Date otherValue=(Date)field.get(otherMiddle);
			if (thisValue==null) {
				if (otherValue!=null) {
					batchBools[VocabulName.getDateFirst()+i]=false;
					}
				} else if(!thisValue.equals(otherValue)) {
					batchBools[VocabulName.getDateFirst()+i]=false;
				}
			}
		}

	// vtIds is indexed by i starting at 1, so its entry 0 is not read and it needs more than
	// getVocabularyCount() entries.
	for(int i=1; i<=VocabulName.getVocabularyCount(); i++) {
		String fieldName=VocabulName.getFieldNameVT(i);
		if(mdm.hasMiddleField(fieldName)) {
			Field field=Middle.class.getDeclaredField(fieldName);
			Long vtId=null;
			// Only otherMiddle's reference is read; its id, or null when the reference is null, is
			// what gets compared.
			Persistent otherVocabulary=(Persistent)field.get(otherMiddle);
			if (otherVocabulary!=null) {
				vtId=otherVocabulary.getId();
				}
			// The null rules match the blocks above: a missing reference matches only a null
			// vtIds[i], and Long.equals compares values, so an id of 42 against 42 keeps the flag.
			if (vtId==null) {
				if (vtIds[i]!=null) {
					batchBools[VocabulName.getVocabularyFirst()+i]=false;
					}
				} else if(!vtId.equals(vtIds[i])) {
					batchBools[VocabulName.getVocabularyFirst()+i]=false;
				}
			}
		}

	}


/**
 * Gives each slot that mdm reports a starting value: an empty string, the Date at time 0, 0.0 and
 * 0, applied in the order strings, dates, decimals, integers. vt slots, parent, ivt01 and the
 * plain properties are left alone. Slots that mdm does not report keep their current values, which
 * are null on a fresh object.
 */
public void setDefaultValues(MetadataManager mdm) throws Exception {
	for(int i=1; i<=VocabulName.getMiddleStringCount(); i++) {
		String key=VocabulName.getFieldNameST(i);
		if(mdm.hasMiddleField(key)) {
			// An empty string, not null, so the row builders later write "" rather than null into
			// these cells.
			String value="";
			Class[] paramTypes={String.class};
			// getMethod finds only public methods and needs the exact parameter type String. A
			// name from getSetMethodNameST(i) with no such public setter throws
			// NoSuchMethodException.
			Method meth=this.getClass().getMethod(VocabulName.getSetMethodNameST(i), paramTypes);
			Object[] args={value};
			// An exception thrown inside the setter arrives wrapped in InvocationTargetException
			// and ends the whole method, leaving later slots unset.
			meth.invoke(this, args);
			}
		}
	
	// new Date(0L) is the Date at 0 milliseconds after the epoch. compareWith treats it like any
	// other value, so two records defaulted this way compare as equal on that slot.
	for(int i=1; i<=VocabulName.getMiddleDateCount(); i++) {
		String key=VocabulName.getFieldNameDT(i);
		if(mdm.hasMiddleField(key)) {
			Date value=new Date(0L);
			Class[] paramTypes={Date.class};
			Method meth=this.getClass().getMethod(VocabulName.getSetMethodNameDT(i), paramTypes);
			Object[] args={value};
			meth.invoke(this, args);
			}
		}
	// Passed as a Double to match the setter's parameter type. In a row it shows as "0.0", not
	// "&nbsp;".
	for(int i=1; i<=VocabulName.getMiddleFloatCount(); i++) {
		String key=VocabulName.getFieldNameFT(i);
		if(mdm.hasMiddleField(key)) {
			Double value=new Double(0.0);
			Class[] paramTypes={Double.class};
			Method meth=this.getClass().getMethod(VocabulName.getSetMethodNameFT(i), paramTypes);
			Object[] args={value};
			meth.invoke(this, args);
			}
		}
	// An Integer 0 shows as "0" in rows, so a defaulted number can be told apart from an unset
	// one, which shows as "&nbsp;".
	for(int i=1; i<=VocabulName.getMiddleIntegerCount(); i++) {
		String key=VocabulName.getFieldNameIT(i);
		if(mdm.hasMiddleField(key)) {
			Integer value=new Integer(0);
			Class[] paramTypes={Integer.class};
			Method meth=this.getClass().getMethod(VocabulName.getSetMethodNameIT(i), paramTypes);
			Object[] args={value};
			meth.invoke(this, args);
			}
		}
	}


/**
 * Assigns the Top whose visible name the row builders write for entry 10. It must be non-null
 * before a row is built with that entry positive.
 */
public void setParent(Top pers) {
	parent=pers;
	}
/**
 * Assigns the object whose visible name the row builders write for entry 12. It must be non-null
 * before a row is built with that entry positive.
 */
public void setIvt01(IVT01 val) {
	ivt01=val;
	}
/**
 * Stores the given list itself. getAliquots hands back this same object, so edits made through
 * either reference are seen by both.
 */
public void setAliquots(List list) {
	aliquots=list;
	}


}
