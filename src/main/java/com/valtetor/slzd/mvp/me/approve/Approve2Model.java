/*
 * Holds the option lists for the vehicle form in one shared, lazily created instance: plate
 * provinces with a letter column for each province, colours, vehicle types, and top-level vehicle
 * model records read from a local database. The constructor fills the fixed lists in order and
 * starts the database read in the background. Records therefore arrive after construction, and
 * getDataok turns true only once the main thread has seen the result. The getters return the live
 * lists, so every caller shares them and can change them.
 */
package com.valtetor.slzd.mvp.me.approve;

import com.valtetor.slzd.bean.VehicleType;
import com.valtetor.slzd.db.DBManager;
import com.valtetor.slzd.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Approve2Model {
    public ArrayList<String> sheng = new ArrayList<>();         //车牌省
    public ArrayList<ArrayList<String>> abcs = new ArrayList<>();

    private static Approve2Model sApprove2Model;
    private ArrayList<String> colors = new ArrayList<>();
    private ArrayList<String> mVehicleType = new ArrayList<>();
    private DBManager mDbManager;
    private Boolean isDataOk= false;
    private List<VehicleType.RECORDSBean> mRecordsBeen = new ArrayList<>();

    Approve2Model(){
        // analysisData only schedules the read and returns at once; setAbc has to follow
        // setShengData because it builds one letter list per province already added.
        analysisData();
        setShengData();
        setVehicleColor();
        setAbc();
        setVehicleType();
    }

    static public Approve2Model getLiving(){
        synchronized (Approve2Model.class){
            synchronized (Approve2Model.class){
                // Creation is checked while holding the class lock, so concurrent first calls
                // still build only one instance.
                if (sApprove2Model ==null) {
                    sApprove2Model = new Approve2Model();
                }
            }
        }
        return sApprove2Model;
    }

    private void setVehicleType() {     //车辆类型
        mVehicleType.add("大货车");
        mVehicleType.add("小面包车");
        mVehicleType.add("中面包车");
        mVehicleType.add("依维柯");
        mVehicleType.add("中货车");
        mVehicleType.add("小型平板");
    }

    public ArrayList<String> getColor() {
        return colors;
    }

    public ArrayList<String> getVehicleType() {
        return mVehicleType;
    }

    private void setVehicleColor() {    //添加车辆颜色
        colors.add("白色");
        colors.add("黑色");
        colors.add("银灰色");
        colors.add("红色");
        colors.add("金色");
        colors.add("黄色");
        colors.add("棕色");
        colors.add("橙色");
        colors.add("蓝色");
        colors.add("绿色");
        colors.add("其他");
    }

    // 在 IO 线程从数据库读取顶级车型数据，完成后在主线程标记数据就绪
    private void analysisData() {
        // The query for "0" runs on an IO thread, and mDbManager is created inside this task
        // rather than in the constructor.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                mDbManager = new DBManager(UiUtil.getContext());
                mRecordsBeen.addAll(mDbManager.queryTheCursor("0"));
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The flag is written on the main thread, after all records have been
                        // added to mRecordsBeen.
                        if (aBoolean) {
                            isDataOk = true;
                        }
                    }
                });
    }

    public boolean getDataok() {
        return isDataOk;
    }

    private void setAbc() {             //车牌abc
        ArrayList<String> abc = new ArrayList<>();
        // Codes 65 to 90 are 'A' to 'Z', giving 26 one-letter strings.
        for (int i = 65; i <= 90; i++) {
            abc.add(((char) i) + "");
        }
        for (int i = 0; i < sheng.size(); i++) {    //每个省份对应 A-Z
            // Every province receives the same list object, so the second picker column offers A
            // to Z whatever province is chosen.
            abcs.add(abc);
        }
    }

    public String getSheng(int index) {
        return sheng.get(index);
    }

    public String getAbc(int first ,int second){
        return abcs.get(second).get(second) + "";
    }

    private void setShengData() {//车牌省
        sheng.add("京");
        sheng.add("津");
        sheng.add("沪");
        sheng.add("川");
        sheng.add("鄂");
        sheng.add("甘");
        sheng.add("赣");
        sheng.add("桂");
        sheng.add("贵");
        sheng.add("黑");
        sheng.add("吉");
        sheng.add("冀");
        sheng.add("晋");
        sheng.add("辽");
        sheng.add("鲁");
        sheng.add("蒙");
        sheng.add("闽");
        sheng.add("宁");
        sheng.add("青");
        sheng.add("琼");
        sheng.add("陕");
        sheng.add("苏");
        sheng.add("皖");
        sheng.add("琼");
        sheng.add("湘");
        sheng.add("新");
        sheng.add("渝");
        sheng.add("豫");
        sheng.add("粤");
        sheng.add("云");
        sheng.add("藏");
        sheng.add("浙");
    }
    public void empty(){
        // After this call the plate lists are null on the shared instance for every later caller.
        sheng = null;
        abcs = null;
    }

    public String getColor(int index) {
        return colors.get(index);
    }

    public String getVehicleType(int index) {
        // The type code is just the index as text, so index 4 gives "4", matching
        // getVehicleTypeText(4).
        return index+"";
    }

    public String getVehicleTypeText(int index){
        // ArrayList.get throws for any index outside the six types, including a server carType
        // outside 0 to 5.
        return mVehicleType.get(index);
    }

    public List<VehicleType.RECORDSBean> getVehicleMain() {
        return mRecordsBeen;
    }

    public List<VehicleType.RECORDSBean> getVehicleModel(String carTypeID) {
        // Runs the database query on the calling thread, for the records under carTypeID, in the
        // same way analysisData reads the "0" records.
        return mDbManager.queryTheCursor(carTypeID);
    }
}
