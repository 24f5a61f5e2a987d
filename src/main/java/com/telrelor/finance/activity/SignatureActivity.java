/*
 * Collects a finger-drawn signature on a landscape screen and then submits a loan application
 * through three chained asynchronous steps. The loan figures come from intent extras, and the
 * application date comes from Bmob server time in initData. On confirm, a background thread scales
 * the bitmap and writes it to the cache directory as a JPEG. BmobFile.uploadBatch then uploads it,
 * createAskLoanRecord saves an AskLoanRecord, and updateUser lowers a credit line, stores the
 * signature URL on the user row and returns to MainActivity. The one progressDialog is shared by
 * every step and is dismissed on each failure or on final success.
 */
package com.telrelor.finance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadBatchListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.AskLoanRecord;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.ImageHelper;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.ScreenUtils;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 签名
 */

public class SignatureActivity extends WActivity {
    @BindView(R.id.img_signature)  ImageView imgSignature;
    private Paint paint;
    private Bitmap bitmap;
    private Canvas canvas;
    private ProgressDialog progressDialog;
    /**
     * Zero when the extras are missing, because Bundle.getInt and getDouble return 0 for an absent
     * key.
     */
    private   int askLoanAmount=0;              //借款金额
    private   int choosePhase = 0;              //期数
    private   double serviceCharge = 0;           //服务费
    private   double amountShouldReturn =0;
    /**
     * Must stay all digits, because createAskLoanRecord parses it with Integer.valueOf. It is "0"
     * until the server-time callback arrives.
     */
    private   String specificDate= "0";              //申请日期 yyyyMMdd
    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initSignatureCanvas();
        Bundle bundleModel = getIntent().getExtras();
        if (bundleModel != null) {
            askLoanAmount = bundleModel.getInt("askLoanAmount");
            choosePhase = bundleModel.getInt("choosePhase");
            serviceCharge = bundleModel.getDouble("serviceCharge");
            amountShouldReturn = bundleModel.getDouble("amountShouldReturn");

        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中");



        //获取服务器时间
        Bmob.getServerTime(new QueryListener<Long>() {
            @Override
            public void done(Long time, BmobException e) {
                // Server time arrives in seconds, so it is multiplied by 1000 to get the
                // milliseconds Date expects. On failure the device clock is used instead, so
                // specificDate ends up as eight digits either way once the callback has run.
                if (e == null) {
                    //long转换成date
                    String date = new SimpleDateFormat("yyyyMMdd").format(new Date(time * 1000L));
                    specificDate = date;
                    Log.e("bmob", "当前服务器时间为:" + date);
                } else {
                    Log.e("bmob", "获取服务器时间失败:" + e.getMessage());
                    String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
                    specificDate = date;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void onResume() {

        // The check avoids asking again for landscape when it is already requested, because a
        // change of requested orientation can trigger a configuration change.
        if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    /**
     * 签名
     */
    private void initSignatureCanvas(){
        // The canvas is the full screen width and the height minus 200 px, at 4 bytes per pixel.
        // For example, a 1920x1080 screen gives 1920x880, about 6.8 MB.
        bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(context),ScreenUtils.getScreenHeight(context) - 200, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // A white fill gives the saved JPEG, which has no alpha, black strokes on white.
        canvas.drawColor(Color.WHITE);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(10);

        Matrix matrix = new Matrix();
        canvas.drawBitmap(bitmap,matrix, paint);
        // The ImageView shows the same bitmap the canvas draws into, so strokes appear once the
        // image is set again.
        imgSignature.setImageBitmap(bitmap);
        imgSignature.setOnTouchListener(new View.OnTouchListener() {
            // Last touch point. Each MOVE draws a segment from here to the new point and then
            // advances it, so a drag becomes a polyline. ACTION_UP is ignored.
            int downX;
            int downY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int moveX = (int) event.getX();
                        int moveY = (int) event.getY();
                        canvas.drawLine(downX, downY, moveX, moveY, paint);
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        // Setting the bitmap again makes the ImageView redraw with the new
                        // segment.
                        imgSignature.setImageBitmap(bitmap);
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is what keeps the following MOVE
                // events coming to this listener.
                return true;
            }
        });

    }

    /**
     * 保存图片
     */
    private void saveSignature() {

        // Cache-directory path handed to ImageHelper.saveBitmap together with a
        // millisecond-timestamp file name.
        String cacheDir = getApplicationContext().getCacheDir() + "/Telrelor/image/";

        Matrix matrix = new Matrix();

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        // The path returned by ImageHelper is passed straight to the upload, so the rest of the
        // chain starts on this background thread.
        String filePath = ImageHelper.saveBitmap(ImageHelper.scaleBitmap(bitmap), System.currentTimeMillis() + ".jpg", cacheDir);

        uploadSignature(filePath);

    }
    /**
     * 上传签名
     * @param filePath
     */
    List<String> uploadedUrls= new ArrayList<>();
    /**
     * Uploads the one saved file. The file's URL goes into uploadedUrls, which updateUser reads at
     * index 0 after the record is saved.
     */
    private void uploadSignature(String filePath) {
        final String[] filePaths = {filePath};
        //上传文件
        BmobFile.uploadBatch(filePaths, new UploadBatchListener() {

            @Override
            public void onSuccess(List<BmobFile> files,List<String> urls) {
                // With a single path, this passes on the first callback that carries one URL, and
                // only then does the chain go on.
                if(urls.size()==filePaths.length){//如果数量相等，则代表文件全部上传完成
                    //上传成功更新到数据库
                    uploadedUrls.clear();//先清空之前的数据
                    uploadedUrls.addAll(urls);
                    createAskLoanRecord();
                }
            }

            @Override
            public void onError(int statuscode, String errormsg) {
                // The chain ends here and the dialog is closed, so the user can tap confirm again
                // to retry from the start.
                getHelper().showToast("错误码"+statuscode +",错误描述："+errormsg);
                progressDialog.dismiss();
            }

            @Override
            public void onProgress(int curIndex, int curPercent, int total,int totalPercent) {
            }

        });
    }

    /**
     * 创建申请记录
     */
    private void createAskLoanRecord() {
        // The dialog is already showing from the confirm tap; calling show again keeps it up
        // through the record save.
        progressDialog.show();
        final AskLoanRecord askLoanRecord = new AskLoanRecord();

        askLoanRecord.setUsername(UserHelper.getInstance().getRealName());
        askLoanRecord.setUserId(UserHelper.getInstance().getPhone());
        askLoanRecord.setProvince(UserHelper.getInstance().getProvince());
        askLoanRecord.setCity(UserHelper.getInstance().getCity());
        askLoanRecord.setAskLoanAmount(askLoanAmount);
        askLoanRecord.setChoosePhase(choosePhase);
        askLoanRecord.setServiceCharge(serviceCharge);
        askLoanRecord.setAmountShouldReturn(amountShouldReturn);
        // A new record starts with the pending audit-state text and orderState 0.
        askLoanRecord.setAuditState("待审核");
        askLoanRecord.setChannelCode(UserHelper.getInstance().getChannelCode());
        askLoanRecord.setIDCardNum(UserHelper.getInstance().getIDCardNum());
        // If the server-time callback had not yet run, "0" is stored as 0.
        askLoanRecord.setSpecificDate(Integer.valueOf(specificDate));
        askLoanRecord.setIDCardNum(UserHelper.getInstance().getIDCardNum());
        askLoanRecord.setOrderState(0);
        askLoanRecord.setReferralCode(UserHelper.getInstance().getReferralCode());
        // Asynchronous save. Success moves on to updateUser; failure closes the dialog and shows
        // the error.
        askLoanRecord.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                if (e == null) {
                    updateUser();
                } else {
                    progressDialog.dismiss();
                    getHelper().log("创建账号失败", "验证失败：code =" + e.getErrorCode() + "," + "msg = " + e.getLocalizedMessage());
                    getHelper().showToast("提交数据失败："+e.getMessage());
                }

            }
        });

    }


    /**
     *更新用户表
     */
    private void updateUser(){
        // A fresh object carrying only the changed fields, applied to the row identified by the
        // objectId in preferences.
        YDJHUser ydjhUser = new YDJHUser();
        // Deduction by amount: 5000 or more takes 5000 off the JHQ line whatever the exact amount,
        // exactly 2000 takes 2000 off JHY, and any other amount takes 1000 off JHY. For example,
        // 8000 lowers JHQ by 5000 and 3000 lowers JHY by 1000. The cached UserHelper value is
        // changed to match.
        if(askLoanAmount>=5000){
            ydjhUser.setJHQCreditLine(UserHelper.getInstance().getJHQCreditLine()-5000);
            UserHelper.getInstance().setJHQCreditLine(UserHelper.getInstance().getJHQCreditLine()-5000);
        }
        else if(askLoanAmount==2000){
            ydjhUser.setJHYCreditLine(UserHelper.getInstance().getJHYCreditLine()-2000);
            UserHelper.getInstance().setJHYCreditLine(UserHelper.getInstance().getJHYCreditLine()-2000);
        }
        else{
            ydjhUser.setJHYCreditLine(UserHelper.getInstance().getJHYCreditLine()-1000);
            UserHelper.getInstance().setJHYCreditLine(UserHelper.getInstance().getJHYCreditLine()-1000);
        }
        UserHelper.getInstance().setCanAskLoan(false);
        // Index 0 is the signature URL stored by the upload callback.
        ydjhUser.setContractUrl(uploadedUrls.get(0));
        ydjhUser.update(PreferencesUtils.getString(context,"objectId"), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if(e==null){
                    // On success the confirmation dialog's button opens MainActivity and closes
                    // this screen.
                    progressDialog.dismiss();

                    new MaterialDialog.Builder(SignatureActivity.this).content("系统正在为您审核，评估通过后工作人员会第一时间电话通知您！")
                            .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent();
                            intent.setClass(SignatureActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }).show();

                }else{
                    getHelper().showToast("提交数据失败："+e.getMessage());
                    progressDialog.dismiss();
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding runs after super.onCreate, and from here on imgSignature and the click handlers
        // are attached.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.back,R.id.tv_clear,R.id.tv_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:     //清除
                // Clearing builds a new white bitmap and canvas and registers a new touch listener
                // on the same view.
                imgSignature.setImageBitmap(null);
                initSignatureCanvas();
                break;
            case R.id.tv_determine:     //确定签名
                    progressDialog.setMessage("签名提交中");
                    progressDialog.show();
                    // Scaling, file writing and the upload start all run off the UI thread. The
                    // progress dialog is shown first so the user cannot keep drawing meanwhile.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            saveSignature();
                        }
                    }).start();

                break;
            case R.id.back:
                finish();
        }
    }
}
