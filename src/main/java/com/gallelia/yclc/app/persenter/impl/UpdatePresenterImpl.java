/*
 * Handles app updates. checkVersion posts an empty form map to the version endpoint and parses the
 * reply as a BaseModel of VersionUpdate. fileDownload passes the URL, target path and file name
 * straight to the inherited doFileDownload, which reports to the same baseView.
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.VersionUpdate;
import com.gallelia.yclc.app.persenter.UpdatePresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class UpdatePresenterImpl extends BasePresenter implements UpdatePresenter{

    public UpdatePresenterImpl(BaseView baseView){
        super(baseView);
    }

    @Override
    public void checkVersion(int requestCode) {
        Type type = new TypeToken<BaseModel<VersionUpdate>>(){}.getType();
        // The map stays empty because the version endpoint is queried with no parameters.
        HashMap<String, String> map = new HashMap<>();

        doPost(type,"app/home/NewProjectVersion.do",map,requestCode,"");
    }

    @Override
    public void fileDownload(int requestCode, String url, String filePath, String fileName) {
        doFileDownload(url,filePath,fileName,baseView,requestCode);
    }
}
