package com.elvatra.student.ui.holder;

/**
 * 本月账单: one settled order of this month, shown as BillHolder shows it.
 */
public class BillSortHolder extends BillHolder {
}
