/*
 * Carries two string values, financeDetail and finance, each through a getter and setter; neither
 * is parsed and both read as null until set.
 */
package galnevan.xjyt.zyxkC.financereimbursement.entity;

public class QueryFinanceClass {
    public String getFinanceDetail() {
        return financeDetail;
    }

    public void setFinanceDetail(String financeDetail) {
        this.financeDetail = financeDetail;
    }

    private String financeDetail;
    private String finance;

    public String getFinance() {
        return finance;
    }

    public void setFinance(String finance) {
        this.finance = finance;
    }

}
