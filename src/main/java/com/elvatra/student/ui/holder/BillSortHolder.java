package com.elvatra.student.ui.holder;

import com.elvatra.student.ui.entity.BillEntity;

/**
 * 本月账单: one settled order of this month, shown by its pay time; a tap opens its bill details.
 */
public class BillSortHolder extends BillHolder {

    @Override
    protected String time(BillEntity bill) {
        return bill.getPay_time_format();
    }
}
