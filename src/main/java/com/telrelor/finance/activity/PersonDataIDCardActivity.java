/*
 * Lets the user pick two pictures, a hand-held ID photo and the ID card front, from any image
 * source, and uploads both to the user's record on the Bmob backend. Each pick returns through
 * onActivityResult, which keeps the chosen Uri and shows a preview with Glide. Submit requires
 * both previews to be present, shows the progress dialog and starts a worker thread. On that
 * thread uploadImages scales each picture and saves it to the cache, then batch-uploads both
 * files. A complete batch passes its URLs to saveImageUrls, which writes them to the record named
 * by the objectId in preferences.
 */
package com.telrelor.finance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadBatchListener;

import com.bumptech.glide.Glide;
import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.FileUtil;
import com.telrelor.finance.until.ImageHelper;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.WActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 界面-上传身份证信息
 */
public class PersonDataIDCardActivity extends WActivity {
    @BindView(R.id.img_handImage)
    ImageView imgHandImage;
    @BindView(R.id.img_IDCard)
    ImageView imgIDCard;
    /**
     * Holds the URLs of the last complete batch in upload order: index 0 is the hand-held photo,
     * index 1 the card front.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * The Uris are what uploadImages decodes; the File fields below are used only to load the
     * previews.
     */
    private Uri handImageUri;
    private Uri idCardImageUri;
    private File handImageFile;
    private File idCardFile;
    private ProgressDialog progressDialog;

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dialog is shown when the upload starts and dismissed when the pictures can't be read,
        // on upload error or on either outcome of the record update.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_data_idcard;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.img_handImage, R.id.img_IDCard, R.id.tv_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_handImage:
                // Request code 9162 sends the picked image to the hand-held slot and 9163 to the
                // card-front slot; onActivityResult tells them apart by these numbers.
                startActivityForResult(createPickImageIntent(), 9162);
                break;
            case R.id.img_IDCard:
                startActivityForResult(createPickImageIntent(), 9163);
                break;
            case R.id.tv_updata:
                // Presence is judged by the preview drawable, which Glide sets after a pick,
                // rather than by the stored Uri.
                if (imgHandImage.getDrawable() == null) {
                    getHelper().showToast("请选择手持身份证照片");
                    return;
                }
                if (imgIDCard.getDrawable() == null) {
                    getHelper().showToast("请选择身份证正面图片");
                    return;
                }
                progressDialog.show();
                // Decoding, scaling and writing two bitmaps runs off the UI thread. An IOException
                // from that work posts the toast and the dialog dismissal back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            uploadImages();
                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getHelper().showToast("图片上传失败,请重新上传.");
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }
                }).start();
                break;
        }

    }

    /**
     * 从相册获取图片
     */
    private static Intent createPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result carrying data for one of the two request codes is handled; a
        // cancelled pick leaves the earlier selection unchanged.
        if (resultCode == RESULT_OK && data != null && requestCode == 9162) {
            if (data == null) {
                getHelper().log("image", "Failed to open picture!");
                return;
            }
            try {
                handImageUri = data.getData();
                handImageFile = FileUtil.getFileFromUri(this, data.getData());
                Glide.with(this).load(handImageFile.getAbsoluteFile()).into(imgHandImage);
            } catch (IOException e) {
                // A failed file conversion is only printed; the preview is not updated.
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && data != null && requestCode == 9163) {
            if (data == null) {
                getHelper().log("image", "Failed to open picture!");
                return;
            }
            try {
                idCardImageUri = data.getData();
                idCardFile = FileUtil.getFileFromUri(this, data.getData());
                Glide.with(this).load(idCardFile.getAbsoluteFile()).into(imgIDCard);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将图片存入缓存目录，返回保存后的路径
     */
    private String saveImageToCache(Uri uri) throws IOException {
        // Decodes the full image from the content resolver, then ImageHelper.scaleBitmap shrinks
        // it before it is saved.
        Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        String path = getApplicationContext().getCacheDir() + "/Sampleapp/image/";
        bmp = ImageHelper.scaleBitmap(bmp);
        // The name is the current time in milliseconds plus .jpg, inside
        // cacheDir/Sampleapp/image/.
        String fileName = System.currentTimeMillis() + ".jpg";
        return ImageHelper.saveBitmap(bmp, fileName, path);
    }


    /**
     * 批量上传图片
     */
    private void uploadImages() throws IOException {
        // The order is fixed as hand-held photo, then card front, and saveImageUrls reads the URLs
        // by those positions. Both files are saved before the upload starts, so an IOException
        // from either one skips the upload.
        String[] filesPaths = new String[]{saveImageToCache(handImageUri), saveImageToCache(idCardImageUri)};
        BmobFile.uploadBatch(filesPaths, new UploadBatchListener() {

            @Override
            public void onSuccess(List<BmobFile> files, List<String> urls) {
                // The record is written only once the URL list holds one entry per path, 2 of 2; a
                // call with fewer URLs does nothing.
                if (urls.size() == filesPaths.length) {
                    getHelper().log("bmob", urls.get(0));
                    // Clearing first keeps the list to exactly this batch, even after an earlier
                    // submit.
                    imageUrls.clear();
                    imageUrls.addAll(urls);
                    saveImageUrls(imageUrls);

                }
            }

            @Override
            public void onProgress(int curIndex, int curPercent, int total, int totalPercent) {
            }

            @Override
            public void onError(int statuscode, String errormsg) {
                // Logs the status code and message, then tells the user and hides the dialog; the
                // picked images stay in place for another try.
                getHelper().log("bmob", "错误码" + statuscode + ",错误描述：" + errormsg);
                getHelper().showToast("图片上传失败,请重新上传.");
                progressDialog.dismiss();
            }
        });
    }


    /**
     * 上传图片url
     */
    private void saveImageUrls(List<String> urls) {
        YDJHUser yh = new YDJHUser();
        // Position 0 is the hand-held photo and position 1 the card front, matching filesPaths. A
        // list with fewer than 2 entries would throw here, which is why onSuccess checks the size.
        yh.setHandImageUrl(urls.get(0));
        yh.setIDCardImageUrl(urls.get(1));
        // Unlike the bank card and contact pages, this update sets no step and leaves the apply
        // state unchanged.
        yh.update(PreferencesUtils.getString(context, "objectId"), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    progressDialog.dismiss();
                    finish();
                    getHelper().showToast("修改成功！");
                } else {
                    getHelper().log("bmob", "错误码" + e.getErrorCode() + ",错误描述：" + e.getMessage());
                    getHelper().showToast("提交数据失败,请重新提交.");
                    progressDialog.dismiss();
                }
            }
        });
    }

}
