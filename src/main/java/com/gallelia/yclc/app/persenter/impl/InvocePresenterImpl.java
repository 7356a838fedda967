/*
 * Lists a member's invoices and submits an invoice application. The list call posts memberNo and
 * pageNo as form fields, with no pageSize. submit turns the whole InvoiceModel into a body with
 * the inherited jsonBody. It sends that body through doPostConfirmOrder, the same body-posting
 * route that order confirmation uses.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.InvoiceModel;
import com.gallelia.yclc.app.persenter.InvocePresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class InvocePresenterImpl extends BasePresenter implements InvocePresenter {
    public InvocePresenterImpl(BaseView baseView) {
        super(baseView);
    }

    @Override
    public void queryMemberInvoceData(int requestCode, String memberNo, String pageNo) {
        Type type = new TypeToken<BaseListModel<InvoiceModel>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("pageNo", pageNo);
        doPostList(type, "app/invoice/mobileList.do", params, requestCode,
                SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void submit(int requestCode, InvoiceModel model) {
        // The response data is read as a generic String-to-Object map rather than a dedicated
        // class.
        Type type = new TypeToken<BaseModel<Map<String, Object>>>() {
        }.getType();
        doPostConfirmOrder(type, "app/invoice/applyInvoice.do", jsonBody(model), requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }
}
