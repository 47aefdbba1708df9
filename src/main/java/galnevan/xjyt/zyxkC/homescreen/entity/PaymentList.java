package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * One year of party dues: the year and its months (paymentList, a JSON array string of PartywDuesSetInfo).
 */
public class PaymentList {

    private String dues_year;
    private String paymentList;

    public String getDues_year() {
        return dues_year;
    }

    public void setDues_year(String dues_year) {
        this.dues_year = dues_year;
    }

    public String getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(String paymentList) {
        this.paymentList = paymentList;
    }

}
