/*
 * Pairs two things: public static key strings, and a mutable bundle of setting values held in
 * private instance fields. Every instance field is reached only through its getter and setter, and
 * none of them validates or converts its input. No code in this class links a key constant to a
 * field, so any code that reads or writes a stored value has to pick the matching key itself. A
 * new instance holds null strings, zero numbers and false until its setters are called.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.items;

public class SettingItems {
    /**
     * The keys are public and static but not final, so any code can reassign one, and every later
     * reader in the process then sees the new string.
     */
    public static String user_key = "prefUsername";
    public static String pw_key = "prefPassword";
    public static String host_r_key = "prefServerR";
    public static String host_s_key = "prefServerS";
    public static String putanja_r_key = "prefPutanjaR";
    public static String putanja_s_key = "prefPutanjaS";
    public static String auto_key = "prefAutomatical";
    public static String save_pw_key="notdef";
    public static String user_token_key = "prefUserToken";
    public static String sifra_mesta_key = "prefSifraMesta";
    public static String sifra_dokumenta_key = "prefSifraDokumenta";
    public static String name_key = "prefName";
    public static String sifra_ranika_key = "prefSifraRadnika";
    public static String sifra_komitenta_key = "pregSifraKomitentasno";
    public static String customer_need_status_key = "prefcustomerNeedStatus";
    public static String mesto_isporuke_key = "prefmestoIsprukeKey";
    public static String sifra_mesta_isporuke_key = "preSifraMestaIsporukeKey";
    public static String autoDokument = "prefAutoDocument";


    /**
     * These strings start as null, and each one is returned exactly as it was last set, with no
     * trimming or defaulting.
     */
    private String user, password, host_r, host_s, putanja_za_slike, putanja_rest,mesto_isporuke;
    /**
     * These ints start at 0. The class gives no meaning to particular values, so callers decide
     * what each number stands for.
     */
    private int aktivan, automaticaly, auto_dokument, save_pw, sifra_radnika;
    /**
     * Unlike the other codes held here, which are ints, this one is a long, and its getter and
     * setter keep that width.
     */
    private long sifra_mesta_isporuke;
    private String name;
    private String user_token;
    private int sifra_dokumenta,sifra_komitenta;
    /**
     * A boolean that defaults to false, read through the is-prefixed getter below rather than a
     * get-prefixed one.
     */
    private boolean customerNeedStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSifra_radnika() {
        return sifra_radnika;
    }

    public void setSifra_radnika(int sifra_radnika) {
        this.sifra_radnika = sifra_radnika;
    }
    public int getSifra_dokumenta() {
        return sifra_dokumenta;
    }

    public void setSifra_dokumenta(int sifra_dokumenta) {
        this.sifra_dokumenta = sifra_dokumenta;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHost_r() {
        return host_r;
    }

    /**
     * The parameter is named host, but it is stored into host_r, which getHost_r returns.
     */
    public void setHost_r(String host) {
        this.host_r = host;
    }

    public String getPutanja_za_slike() {
        return putanja_za_slike;
    }

    public void setPutanja_za_slike(String putanja_za_slike) {
        this.putanja_za_slike = putanja_za_slike;
    }

    public String getPutanja_rest() {
        return putanja_rest;
    }

    public void setPutanja_rest(String putanja_rest) {
        this.putanja_rest = putanja_rest;
    }

    public int getAktivan() {
        return aktivan;
    }

    public void setAktivan(int aktivan) {
        this.aktivan = aktivan;
    }

    public int getAutomaticaly() {
        return automaticaly;
    }

    public void setAutomaticaly(int automaticaly) {
        this.automaticaly = automaticaly;
    }

    public int getAuto_dokument() {
        return auto_dokument;
    }

    public void setAuto_dokument(int auto_dokument) {
        this.auto_dokument = auto_dokument;
    }

    public String getHost_s() {
        return host_s;
    }

    public void setHost_s(String host_s) {
        this.host_s = host_s;
    }

    public int getSave_pw() {
        return save_pw;
    }

    public void setSave_pw(int save_pw) {
        this.save_pw = save_pw;
    }

    public int getSifra_komitenta() {
        return sifra_komitenta;
    }

    public void setSifra_komitenta(int sifra_komitenta) {
        this.sifra_komitenta = sifra_komitenta;
    }
    public boolean isCustomerNeedStatus() {
        return customerNeedStatus;
    }

    public void setCustomerNeedStatus(boolean customerNeedStatus) {
        this.customerNeedStatus = customerNeedStatus;
    }

    public String getMesto_isporuke() {
        return mesto_isporuke;
    }

    public void setMesto_isporuke(String mesto_isporuke) {
        this.mesto_isporuke = mesto_isporuke;
    }
    public long getSifra_mesta_isporuke() {
        return sifra_mesta_isporuke;
    }

    /**
     * This takes a long, so a caller holding an int value widens it automatically.
     */
    public void setSifra_mesta_isporuke(long sifra_mesta_isporuke) {
        this.sifra_mesta_isporuke = sifra_mesta_isporuke;
    }
}
