/*
 * Groups the TextView widgets of one reimbursement detail screen so other code can pass them
 * around as a single object. Every member is a plain getter or setter over a private field.
 * Nothing here creates, inflates or fills a view, so callers must first assign each widget with
 * its setter and only then read it back to write text into it. A getter called before its setter
 * returns null.
 */
package galnevan.xjyt.zyxkC.financereimbursement.view;

import android.widget.TextView;

public class FinanceDetailView {

	/**
	 * Each field holds the widget reference itself, not its text. Setting a field replaces the
	 * reference and leaves the widget held before untouched.
	 */
	private TextView id,ksTime,jsTime,startAddress,endAddress,days,subsidy,longDistanceFee,cityFee,hotelFee,remark,reviewTime;
	
	/**
	 * Start and end moments also have separate month, day and hour widgets, apart from ksTime and
	 * jsTime. Nothing here keeps the two groups in step, so a caller that updates one group must
	 * update the other itself.
	 */
	private TextView startMonth,startDay,startHour,endMonth,endDay,endHour;

	/**
	 * Setters store, and getters return, the same reference they are given, so text written
	 * through a getter appears in the widget that was set.
	 */
	public void setReviewTime(TextView reviewTime) {
		this.reviewTime = reviewTime;
	}
	public TextView getReviewTime() {
		return reviewTime;
	}

	public TextView getHotelFee() {
		return hotelFee;
	}

	public void setHotelFee(TextView hotelFee) {
		this.hotelFee = hotelFee;
	}

	public TextView getId() {
		return id;
	}

	public void setId(TextView id) {
		this.id = id;
	}

	public TextView getKsTime() {
		return ksTime;
	}

	public void setKsTime(TextView ksTime) {
		this.ksTime = ksTime;
	}

	public TextView getJsTime() {
		return jsTime;
	}

	public void setJsTime(TextView jsTime) {
		this.jsTime = jsTime;
	}

	public TextView getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(TextView startAddress) {
		this.startAddress = startAddress;
	}

	public TextView getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(TextView endAddress) {
		this.endAddress = endAddress;
	}

	public TextView getDays() {
		return days;
	}

	public void setDays(TextView days) {
		this.days = days;
	}

	public TextView getSubsidy() {
		return subsidy;
	}

	public void setSubsidy(TextView subsidy) {
		this.subsidy = subsidy;
	}

	public TextView getLongDistanceFee() {
		return longDistanceFee;
	}

	public void setLongDistanceFee(TextView longDistanceFee) {
		this.longDistanceFee = longDistanceFee;
	}

	public TextView getCityFee() {
		return cityFee;
	}

	public void setCityFee(TextView cityFee) {
		this.cityFee = cityFee;
	}

	public TextView getRemark() {
		return remark;
	}

	public void setRemark(TextView remark) {
		this.remark = remark;
	}

	public TextView getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(TextView startMonth) {
		this.startMonth = startMonth;
	}

	public TextView getStartDay() {
		return startDay;
	}

	public void setStartDay(TextView startDay) {
		this.startDay = startDay;
	}

	public TextView getStartHour() {
		return startHour;
	}

	public void setStartHour(TextView startHour) {
		this.startHour = startHour;
	}

	public TextView getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(TextView endMonth) {
		this.endMonth = endMonth;
	}

	public TextView getEndDay() {
		return endDay;
	}

	public void setEndDay(TextView endDay) {
		this.endDay = endDay;
	}

	public TextView getEndHour() {
		return endHour;
	}

	/**
	 * Any setter accepts null without a check. Passing null clears the stored reference, and the
	 * matching getter then returns null again.
	 */
	public void setEndHour(TextView endHour) {
		this.endHour = endHour;
	}


}
