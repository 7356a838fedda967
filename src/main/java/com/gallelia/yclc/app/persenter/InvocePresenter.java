/*
 * Pages a member's invoices by pageNo and submits one InvoiceModel as an invoice.
 */
package com.gallelia.yclc.app.persenter;

import com.gallelia.yclc.app.model.InvoiceModel;

public interface InvocePresenter {
    void queryMemberInvoceData(int requestCode, String memberNo, String pageNo);

    void submit(int requestCode, InvoiceModel model);
}
