package galnevan.xjyt.zyxkC.goodsapply.entity;

public class OfficeApplyViewClass {
}
