/*
 * Builds HTTP endpoint URL strings from a host and port that are fixed at construction. The
 * constructor builds the base once, and each method appends a path to it, and sometimes query
 * parameters that are inserted exactly as given.
 */
package com.galrifen.actuel.komerc.trgovackiputnik.requests;

public class Reqest {
    private String addres;
    private String port;
    private String main;
    public Reqest(String addres, String port) {
        this.addres = addres;
        this.port = port;
        this.main = "http://" + addres + ":" + port;
    }
    public String login() {
        return main + "/login";
    }
    public String categories()
    {
        return main+"/categories/visible/1";
    }
    public String customer()
    {
        return main+"/customer/all";
    }
    public String document()
    {
        return main+"/document/?documentType=PREDRACUN";
    }
    public String product(String customerID)
    {
        return main+"/product/all?customerId="+customerID+"&usePriceList=true";
    }
    public String productAll()
    {
        return main+"/product/all";
    }
    public String I_pre_invoice(){return main+"/pre-invoice";}

    public String I_pre_invoice_items(){return main+"/pre-invoice/items";}

    /**
     * For equal arguments, this returns the same URL as customerCondition.
     */
    public String customerStatus(String customerId,String param)
    {
        return main+"/customer?customerId="+customerId+"&param="+param;
    }
    /**
     * Here articalId is placed before param, whereas customerConditionForArtical appends it after
     * param.
     */
    public String customerStatus(String customerId,String param,String articalId)
    {
        return main+"/customer?customerId="+customerId+"&articalId="+articalId+"&param="+param;
    }
    public String customerCondition(String customerId,String param)
    {
        return main+"/customer?customerId="+customerId+"&param="+param;
    }
    /**
     * Builds on customerCondition, so ids "5", "x" and "7" give
     * ".../customer?customerId=5&param=x&articalId=7".
     */
    public String customerConditionForArtical(String customerId,String param, String articalId)
    {
        return customerCondition(customerId,param)+"&articalId="+articalId;
    }
}
