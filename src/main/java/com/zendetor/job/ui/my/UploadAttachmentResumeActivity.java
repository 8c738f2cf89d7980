/*
 * Shows the user's attachment resume files in a list, with a tips row always added at the end.
 * Tapping a row when no file is loaded first shows a storage-permission explanation, then requests
 * the permission, then opens a single-file picker that uploads the chosen file as multipart form
 * data. Once a file exists, a tap instead opens a bottom menu to download, rename or delete it.
 * Results from the ViewModel's LiveData either reload the list (after upload and delete) or patch
 * the first file's name in place (after rename). mResumeBeanList and fileName are the state these
 * steps share.
 */
package com.zendetor.job.ui.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ResumeFileBean;
import com.zendetor.job.bean.UploadAttachmentResumeTipsBean;
import com.zendetor.job.databinding.ActivityUploadAttachmentResumeBinding;
import com.zendetor.job.pathselector.PathSelector;
import com.zendetor.job.pathselector.entity.FileBean;
import com.zendetor.job.pathselector.fragment.BasePathSelectFragment;
import com.zendetor.job.pathselector.listener.CommonItemListener;
import com.zendetor.job.pathselector.utils.MConstants;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyUtils;
import com.zendetor.job.utils.PopuViewTips;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.zendetor.job.utils.LogUtils;

public class UploadAttachmentResumeActivity  extends BaseActivity<MainViewModel, ActivityUploadAttachmentResumeBinding> {
    /**
     * One adapter with two binders, so ResumeFileBean rows and the trailing
     * UploadAttachmentResumeTipsBean row render differently in the same list.
     */
    private BinderAdapter mBinderAdapter;
    /**
     * Holds the name typed in the rename dialog until the rename succeeds, when renameHandler
     * writes it into the first file bean.
     */
    private String fileName;
    /**
     * Stays null until a non-empty file list loads, and is cleared on delete; while null or empty,
     * clicks start the upload flow. Menu actions always read index 0.
     */
    List<Object> mResumeBeanList;


    @Override
    public ActivityUploadAttachmentResumeBinding getViewBinding() {
        return ActivityUploadAttachmentResumeBinding.inflate(getLayoutInflater());
    }

    public static void show(Context context) {
        // 展示界面
        context.startActivity(new Intent(context, UploadAttachmentResumeActivity.class));
    }

    /**
     * The binders are registered before the adapter is attached. The fetch starts before the
     * observer is added, but LiveData hands its latest value to a new observer once the activity
     * is active, so the first result is not missed.
     */
    @Override
    public void initData(Bundle bundle) {
        binding.titleUploadAttachment.tvTitle.setText("附件简历");
        binding.rvUploadAttachment.setLayoutManager(new LinearLayoutManager(this));
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(ResumeFileBean.class, new UploadAttachmentResumeBinder());
        mBinderAdapter.addItemBinder(UploadAttachmentResumeTipsBean.class, new UploadAttachmentResumeBottomTipsBinder());
        binding.rvUploadAttachment.setAdapter(mBinderAdapter);
        mViewModel.getUserFile();
        mViewModel.getUserFileLiveData().observe(this, new UploadResumeObserver(this, 0));
    }

    @Override
    public void loadData() {

    }


    /**
     * Uses mBinderAdapter, which initData creates, so initData must have run first or this throws
     * NullPointerException.
     */
    @Override
    public void setListener() {
        binding.titleUploadAttachment.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Handler handler = new Handler();
        mBinderAdapter.setOnItemClickListener(new UploadResumeCallbacks(this));
        mViewModel.getUpdateFileNameLiveData().observe(this, new UploadResumeObserver(this, 1));
        mViewModel.geDeleteResumeLiveDataLiveData().observe(this, new UploadResumeObserver(this, 2));
        mViewModel.getSaveFileLiveData().observe(this, new UploadResumeObserver(this, 3));
    }

    /**
     * With one or more files, the list becomes those files plus one tips row; for example, one
     * file gives two rows. With none, a blank placeholder ResumeFileBean and the tips row are
     * shown, and mResumeBeanList is left unset, which is what routes a later tap to the upload
     * flow.
     */
    private void userFileResultHandler(Resource<List<ResumeFileBean>> value) {
        value.handler(new OnCallback<List<ResumeFileBean>>() {
            @Override
            public void onSuccess(List<ResumeFileBean> data) {
                if (data != null && data.size() > 0) {
                    mBinderAdapter.getData().clear();
                    mResumeBeanList = new ArrayList<>();
                    mResumeBeanList.addAll(data);
                    UploadAttachmentResumeTipsBean bean = new UploadAttachmentResumeTipsBean();
                    bean.setTips(true);
                    mResumeBeanList.add(bean);
                    mBinderAdapter.setList(mResumeBeanList);
                    mBinderAdapter.notifyDataSetChanged();
                } else {
                    // The blank placeholder gives the user a row to tap so an upload can start.
                    List<Object> data1 = new ArrayList<>();
                    data1.add(new ResumeFileBean());
                    UploadAttachmentResumeTipsBean bean = new UploadAttachmentResumeTipsBean();
                    bean.setTips(true);
                    data1.add(bean);
                    mBinderAdapter.setList(data1);
                }


            }

        });
    }

    /**
     * Explain-reason text for the storage request, reached through ListCallbackDispatcher type 3.
     */
    static void showStoragePermissionRationale(ExplainScope scope, List<String> permissions) {
        scope.showRequestReasonDialog(permissions, "上传简历需要获取文件的读取权限，请允许获取文件的读取权限", "确定");
    }

    /**
     * Forward-to-settings text for when the read permission was denied, reached through
     * ListCallbackDispatcher type 4.
     */
    static void showReadPermissionRationale(ForwardScope scope, List<String> permissions) {
        scope.showForwardToSettingsDialog(permissions, "上传简历需要获取文件的读取权限，请前往设置打开读取权限", "确定");
    }

    /**
     * Closes the explanation dialog opened before the request whatever the outcome. Only when
     * every permission was granted does it open the picker, limited to one pdf, doc, docx or image
     * file; a denial does nothing more.
     */
    private void fileSelectPermissionResult(boolean allGranted, List grantedList, List deniedList) {
        PopuViewTips.getInstance(getContext()).dismissDialog();
        if (allGranted) {
            // 所有权限都同意了，弹出选择文件对话框
            PathSelector.build(UploadAttachmentResumeActivity.this, 0)
                    .setRequestCode(635)
                    .setShowFileTypes("pdf", "doc", "docx", "png", "jpg", "jpeg", "png")
                    .setSelectFileTypes("pdf", "doc", "docx", "png", "jpg", "jpeg", "png")
                    .setMaxCount(1)
                    .setSortType(MConstants.SortRules.SORT_TIME_ASC)
                    .setMorePopupItemListeners(new CommonItemListener("OK", true) {
                        @Override
                        public boolean onClick(View itemView, TextView itemTv, List<FileBean> selectedFiles, String currentPath, BasePathSelectFragment fragment) {
                            // With nothing selected it returns false and sends no request.
                            if (selectedFiles.isEmpty()) return false;
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            // One form part named "files", with the file's own name and a media
                            // type guessed from that name by guessMimeType.
                            MultipartBody build = builder
                                    .addFormDataPart("files", selectedFiles.get(0).getName(), RequestBody.create(MediaType.parse(guessMimeType(selectedFiles.get(0).getName())), new File(selectedFiles.get(0).getPath())))
                                    .build();
                            // The upload result comes back through the save-file LiveData, and
                            // uploadHandler then reloads the list.
                            mViewModel.saveFile(build);
                            fragment.close();
                            return true;
                        }
                    })
                    .show();
        }
    }

    /**
     * Position matches the order of the items array in attachmentMenuClick: 0 downloads, 1
     * renames, 2 deletes. Each action uses the first ResumeFileBean, and the download's file name
     * joins name and extension, so "cv" and "pdf" give "cv.pdf".
     */
    private void attachmentActionResult(int position, String item) {
        if (position == 0) {
            MyUtils.downloadResumeFile(UploadAttachmentResumeActivity.this, ((ResumeFileBean) mResumeBeanList.get(0)).getUrl(), "附件下载中", ((ResumeFileBean) mResumeBeanList.get(0)).getFile_name() + "." + ((ResumeFileBean) mResumeBeanList.get(0)).getExt(), new MyUtils.DownloadFileListener() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(String path) {

                }

            });
        } else if (position == 1) {
            Context context = getContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.b = popupInfo.a = Boolean.TRUE;
            popupInfo.c = null;
            popupInfo.d = 15.0F;
            popupInfo.e = Boolean.FALSE;
            popupInfo.f = null;
            popupInfo.g = true;
            popupInfo.h = false;
            popupInfo.i = true;
            popupInfo.j = false;
            popupInfo.k = false;
            OnInputConfirmListener listener = new OnInputConfirmListener() {
                @Override
                public void onConfirm(String text) {
                    // An empty name shows a toast and keeps the dialog result unused, so fileName
                    // is not changed.
                    if (StringUtils.isEmpty(text)) {
                        ToastUtils.showShort("请输入文件名");
                        return;
                    }
                    // Stored before the request so renameHandler can apply the new name when the
                    // server confirms.
                    fileName = text;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", ((ResumeFileBean) mResumeBeanList.get(0)).getId());
                    map.put("file_name", text);
                    mViewModel.updateFileName(map);

                }
            };
            InputConfirmPopupView popupView = new InputConfirmPopupView(context);
            popupView.title = "简历名称";
            popupView.content = "";
            popupView.inputConfirmListener = listener;
            popupView.popupInfo = popupInfo;
            popupView.show();

        } else if (position == 2) {
            // Concatenating with an empty string turns the id into the String that deleteUserFile
            // takes.
            mViewModel.deleteUserFile(((ResumeFileBean) mResumeBeanList.get(0)).getId() + "");

        }
    }


    /**
     * Which row was tapped does not matter; only whether a file list has loaded decides between
     * uploading and the file menu.
     */
    private void attachmentMenuClick(BaseQuickAdapter<?, ?> item, View view, int position) {
        LogUtils.e("mResumeBeanList " + mResumeBeanList);
        if (mResumeBeanList == null || mResumeBeanList.size() == 0) {
            // 还没有附件简历时，先申请存储权限再选择文件上传
            PopuViewTips.getInstance(getContext()).showDialog("申请获取存储权限", "选择允许同意后，你可以查看并选择文件，你还可以在其他场景访问设备里的照片视频和文件，以及保存内容到设备");

            PermissionBuilder request = PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Type 3's explain path and type 4's settings path both fall to this activity's own
            // dialogs in ListCallbackDispatcher.
            request.explainReasonBeforeRequest = true;
            request.explainReasonCallback = new ListCallbackDispatcher(3);
            request.forwardToSettingsCallback = new ListCallbackDispatcher(4);
            request.request(new UploadResumeCallbacks(UploadAttachmentResumeActivity.this));

        } else {
            Context context = getContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.b = popupInfo.a = Boolean.TRUE;
            popupInfo.c = null;
            popupInfo.d = 15.0F;
            popupInfo.e = Boolean.FALSE;
            popupInfo.f = null;
            popupInfo.g = true;
            popupInfo.h = false;
            popupInfo.i = true;
            popupInfo.k = false;
            popupInfo.j = true;
            // This order fixes the positions that attachmentActionResult switches on.
            String[] items = new String[]{"下载附件简历", "文件重命名", "删除附件简历"};
            UploadResumeCallbacks callbacks = new UploadResumeCallbacks(UploadAttachmentResumeActivity.this);
            BottomListPopupView popupView = new BottomListPopupView(context);
            popupView.checkedPosition = -1;
            popupView.addInnerContent();
            popupView.title = "";
            popupView.data = items;
            popupView.checkedPosition = -1;
            popupView.selectListener = callbacks;
            popupView.popupInfo = popupInfo;
            popupView.show();

        }
    }


    /**
     * Uses the JDK's file-name map, which looks at the name's extension; a name the map does not
     * know, or a null result, falls back to application/octet-stream.
     */
    public static String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(fileName);
        if (contentType == null) {
            contentType = "application/octet-stream"; // 如果无法确定MIME类型，可以设置为通用的二进制数据类型
        }
        return contentType;
    }

    /**
     * Patches the first bean with the stored fileName and redraws, rather than fetching the list
     * again.
     */
    private void renameHandler(Resource<String> value) {
        value.handler(new OnCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.e("data   -更新名称--" + data);
                ((ResumeFileBean) mResumeBeanList.get(0)).setFile_name(fileName);
                mBinderAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the local list, then fetches again; if the server now returns no files, the list
     * stays empty and the next tap starts an upload.
     */
    private void deleteHandler(Resource<String> value) {
        value.handler(new OnCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.e("data 删除 : " + data);
                mResumeBeanList.clear();
                mViewModel.getUserFile();
            }
        });
    }

    /**
     * Reloads the list from the server so the new file shows.
     */
    private void uploadHandler(Resource<String> value) {
        value.handler(new OnCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.e("上传成功");
                mViewModel.getUserFile();
            }
        });
    }

    /**
     * These package-level static entry points let helper classes outside this activity reach its
     * private handlers; each one just forwards its arguments.
     */
    static void onResourceChanged0(UploadAttachmentResumeActivity activity, Resource value) {
        activity.userFileResultHandler(value);
    }

    static void onResourceChanged1(UploadAttachmentResumeActivity activity, Resource value) {
        activity.renameHandler(value);
    }

    static void onResourceChanged2(UploadAttachmentResumeActivity activity, Resource value) {
        activity.deleteHandler(value);
    }

    static void onResourceChanged3(UploadAttachmentResumeActivity activity, Resource value) {
        activity.uploadHandler(value);
    }

    static void onPermissionsGranted(UploadAttachmentResumeActivity activity, boolean allGranted, List grantedList, List deniedList) {
        activity.fileSelectPermissionResult(allGranted, grantedList, deniedList);
    }

    static void onListItemClick(UploadAttachmentResumeActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.attachmentMenuClick(adapter, view, position);
    }

    static void onPopupSelect(UploadAttachmentResumeActivity activity, int position, String text) {
        activity.attachmentActionResult(position, text);
    }
}
