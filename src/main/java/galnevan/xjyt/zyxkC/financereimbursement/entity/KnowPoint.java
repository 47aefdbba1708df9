package galnevan.xjyt.zyxkC.financereimbursement.entity;

public class KnowPoint {
}
