package galnevan.xjyt.zyxkC.learningplatform.view;

public class AddressListView {
}
