package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * One row of the order estimate lists (CONTENT estimateOrder / yugu). The screens hand the rows to
 * PayFeeAdapter, which binds each as a PartywDuesSetInfo (this_month, dues_monthly, this_date).
 */
public class EstimateClass extends PartywDuesSetInfo {
}
