/*
 * Shows a share screen in one of two modes, picked by the "isUser" argument, and each mode has its
 * own title, icon, cache key and request type. On view creation it fills mData from cached JSON
 * and then requests fresh data from the server. A successful reply is cached and parsed over
 * mData, while a failed or empty reply closes the host activity only if no cached data was loaded.
 * The share button checks storage permissions before opening a share panel with mData's link,
 * title and content, and the code button toggles the icon between the mode image and a QR code of
 * mData's url.
 */
package com.valtetor.slzd.mvp.me.share;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.bean.ShareBean;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.ZaiHunAlertDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ShareFragment extends BaseFragment {
    @Bind(R.id.share_driver_tv_title)
    TextView mTitle;
    @Bind(R.id.share_driver_btn_icon)
    ImageView mIcon;
    @Bind(R.id.share_driver_btn_share_code)
    Button mShareCode;
    @Bind(R.id.share_driver_btn_share)
    Button mBtnShare;
    @Bind(R.id.share_driver_tv_he)
    TextView mHe;
    /**
     * Request code 5 is used when asking for these, and permissionSucceed and permissionUnSucceed
     * act only on that same code.
     */
    String     mPermissionList[]     = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE,};
    /**
     * Index 0 belongs to user mode and index 1 to the other mode; titles below follows the same
     * order.
     */
    private int[]      icons     = new int[]{R.drawable.share_user
            , R.drawable.share_driver};
    private String[]   titles    = new String[]{"邀请好友有几率赢大奖", "邀请好友成为顺路直递" +
            "车主"};
    private boolean    mIsUser;
    /**
     * Stays null until cached or fetched JSON is parsed, and every action that needs it shows a
     * toast while it is null.
     */
    private ShareBean.DataBean mData;

    //当前图标是否显示为二维码
    private boolean mIsCodeIcon = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_driver, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // If the arguments lack the key, the screen falls back to user mode.
        mIsUser = getDate().getBoolean("isUser", true);
        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("isUser", mIsUser);
        }

        initView();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        if (mIsUser) {
            // Reading the cache first lets the buttons work before the network reply arrives; user
            // mode sends request type "2" and the other mode sends "1".
            getShareData(CacheSPUtil.getString("shareUser", null));
            getHttpShareData("2");
            mTitle.setText(titles[0]);
        } else {
            mTitle.setText(titles[1]);
            // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
            mHe.setVisibility(View.INVISIBLE);
            getShareData(CacheSPUtil.getString("sharerDiver", null));
            getHttpShareData("1");
        }
        // This also resets mIsCodeIcon, so the first press of the code button always draws the QR
        // code.
        setIconImage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.share_driver_btn_share_code, R.id.share_driver_btn_share, R.id
            .share_driver_tv_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_driver_btn_share:
                getPermission();
                break;
            case R.id.share_driver_btn_share_code:
                // Without data there is no url to encode, so only a toast is shown.
                if (mData != null) {
                    toQrCode(mData.getUrl());
                } else {
                    ToastUtil.showShort("正在请求数据稍后");
                }
                break;
            case R.id.share_driver_tv_look:
                // The receiving activity gets the current mode under the "user" extra.
                toLookShareNumber();
                break;
        }

    }

    private void toLookShareNumber() {
        Intent intent = new Intent(mContext, LookShareNumberActivity.class);
        intent.putExtra("user", mIsUser);
        startActivity(intent);
    }

    private void setIconImage() {
        if (mIsUser) {
            mIcon.setImageResource(icons[0]);
        } else {
            mIcon.setImageResource(icons[1]);
        }
        mIsCodeIcon = false;
    }

    /**
     * This toggles the icon: the first press draws a 400 by 400 bitmap of the url, and the second
     * press restores the mode image through setIconImage, which clears the flag again.
     */
    private void toQrCode(String code) {
        if (!mIsCodeIcon) {
            Bitmap bitmap = CodeUtils.createImage(code, 400, 400, null);
            mIcon.setImageBitmap(bitmap);
            mIsCodeIcon = true;
        } else {
            setIconImage();
        }
    }

    private void getPermission() {
        // When permissions are missing, sharing resumes later in permissionSucceed once the
        // request with code 5 is granted; otherwise it shares at once.
        if (!isPermissionGranted(mPermissionList)) {
            MyRequestPermission(mPermissionList, 5);
        } else {
            if (mData != null) {
                toShape(mData.getUrl(), mData.getTitle(), mData.getContent());
            } else {
                ToastUtil.showShort("正在请求数据稍后");
            }
        }
    }

    private void toShape(String url, String title, String desc) {
        // The thumbnail is decoded from a bundled drawable on every share.
        UMImage image = new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(),
                R.drawable.share));
        SHARE_MEDIA[] share_media = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
        };
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述

        // open() shows a panel listing the four platforms in share_media, and of the callbacks
        // only onError has any effect.
        new ShareAction(getActivity()).setDisplayList(share_media)
                .withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // A toast appears only when the chosen platform's app is not installed, and other
                // errors stay silent; for example, picking QZONE without its app shows the QQ
                // message.
                boolean installApp = UMShareAPI.get(UiUtil.getContext()).isInstall(getActivity(),
                        share_media);
                if (!installApp) {
                    if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                        ToastUtil.showShort("分享失败，您未安装QQ");
                    } else if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA
                            .WEIXIN_CIRCLE) {
                        ToastUtil.showShort("分享失败，您未安装微信");
                    } else {
                        ToastUtil.showShort("分享失败");
                    }
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).open();
    }

    @Override
    protected void permissionSucceed(int chiq) {
        // This repeats the data check from getPermission because the grant arrives asynchronously,
        // and mData may still be null then.
        if (chiq == 5) {
            if (mData != null) {
                toShape(mData.getUrl(), mData.getTitle(), mData.getContent());
            } else {
                ToastUtil.showShort("正在请求数据稍后");
            }
        }
    }

    @Override
    protected void permissionUnSucceed(int chiq) {
        if (chiq == 5) {
            // The retry button calls getPermission again, which asks for permission once more; the
            // cancel button does nothing.
            new ZaiHunAlertDialog(getActivity()).setTitle("提示")
                    .setMsg("您需要授权才能分享!!")
                    .setNoText("取消").setYesText("重新授权")
                    .setOnYesClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPermission();
                        }
                    }).setOnNoClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    private void getHttpShareData(String type) {
        // Without a logged-in id no request is sent, so mData depends on the cache alone.
        if (TextUtils.isEmpty(SlzdApplication.getId())) {
            ToastUtil.showShort("您未登陆无法分享");
            return;
        }
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
                .getShareData(SlzdApplication.getId(), type), new HttpResponse2() {
            @Override
            public void start() {
                // The loading indicator is shown only when there is no cached data on screen.
                if (mData == null) {
                    loading("加载数据中");
                }
            }

            @Override
            public void succeed(String tag, boolean isSucceed) {
                loadEnd();
                if (isSucceed) {
                    if (!TextUtils.isEmpty(tag)) {
                        if (mIsUser) {
                            // The keys written here match the ones initView reads, so the next
                            // visit starts from this reply.
                            CacheSPUtil.putString("shareUser", tag);
                        } else {
                            CacheSPUtil.putString("sharerDiver", tag);
                        }
                        getShareData(tag);
                    }else{
                        getDataNull();
                    }
                } else {
                    getDataNull();
                }
            }

            @Override
            public void defeated(String tag) {
                // A network failure is handled like an empty reply.
                getDataNull();
                loadEnd();
            }
        });
    }

    private void getDataNull() {
        // A cached copy keeps the screen open after a failed refresh; the activity closes only
        // when there is nothing to share.
        if (mData == null) {
            mActivity.finish();
            ToastUtil.showShort("分享数据获取失败");
        }
    }

    private void getShareData(String tag) {
        // A null or empty tag leaves mData untouched, so any earlier value stays in place.
        if (!TextUtils.isEmpty(tag)) {
            ShareBean shareBean = GsonUtil.Json2bean(tag, ShareBean.class);
            mData = shareBean.getData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The mode is stored under the same key the arguments use.
        outState.putBoolean("isUser", mIsUser);
    }
}
