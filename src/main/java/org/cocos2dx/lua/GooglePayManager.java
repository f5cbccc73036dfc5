/*
 * Runs Google Play in-app billing for a Cocos2d-x Lua game. It builds a BillingClient and connects
 * it, fetches formatted prices for a fixed list of fourteen product ids one request at a time,
 * launches purchase flows, consumes bought purchases, and reports each outcome to Lua. All state
 * is static and shared: Lua callbacks are integer handles where -1 means none, and toLuaFunCStatic
 * calls a handle once on the GL thread and releases it, so callers reset the field to -1
 * afterwards. initGPManager must set the activity before initBillingData, which builds the client
 * and connects. A successful setup then schedules the price fetch and replays purchase history so
 * unconsumed purchases get consumed.
 */
package org.cocos2dx.lua;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.Tools.MyTools;
import org.json.JSONException;

public class GooglePayManager {
    private static String TAG = "GooglePayManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile GooglePayManager m_instance;
    /**
     * Replaced by each initBillingClient call and null until the first one. Every billing method
     * checks it for null and isReady before use.
     */
    public static BillingClient billingClient = null;

    /**
     * Used as the context for the BillingClient, as the activity for launchBillingFlow, and as the
     * GL-thread dispatcher. It is set only by initGPManager.
     */
    public static AppActivity instance;
    private static AppActivity mActivity;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that first initializes this class. It runs the delayed consume and the consume retry.
     */
    public static Handler handler = new Handler();
    /**
     * Runs the price fetch scheduled after billing setup succeeds.
     */
    public static Handler getInfoHandler = new Handler();
    public static Handler addBannerAdd = new Handler();
    /**
     * Flags passed to consumePuchase. consumeImmediately is used for history replays and never
     * retries. consumeDelay is used for fresh purchases and may trigger a retry.
     */
    public static int consumeImmediately = 0;
    public static int consumeDelay = 1;
    /**
     * Lua handle for purchase results from the PurchasesUpdatedListener: "0" purchased, "3"
     * pending, "1" canceled, "2" any other error.
     */
    public static int m_nThirdPayCallFunC = -1;
    /**
     * Lua handle that queryAndConsumePurchase2 calls with "1" when it finds a purchased noad
     * record in history.
     */
    public static int m_nQueryPayCallFunC = -1;
    /**
     * Lua handle that receives the getAllProductInfo string once every price slot is filled.
     */
    public static int m_nWareListCallFunC = -1;
    /**
     * Result of the last payWares launch, kept as a string so Lua can poll it through
     * getStarGoogleResult. "-1" means no result yet, "0" means the flow launched, "1" means the
     * launch failed, "2" means no product details came back, and "3" means the details query
     * failed.
     */
    public static String m_nStartGooglePayCode = "-1";
    public static int m_nStartGoogleFunc = -1;
    /**
     * Lua handle that queryAndConsumePurchase calls with the first product id of a purchased
     * history record.
     */
    public static int m_nBuDanCallFunC = -1;
    

    /**
     * Index into strInapp of the next product getProductInfo queries. It advances by one for each
     * product detail returned.
     */
    public static int m_nAddProductCount = 0;
    /**
     * Bound for every loop over m_sProductArr, so it must not exceed that array's length of 14.
     */
    public static int m_nProductTotalNum = 14;
    /**
     * Accumulates "id:price;" pairs in the order the responses arrive.
     */
    public static String m_sProductInfo = "";
    public static int m_nGetProductState = 0;

    /**
     * Once dispatchInitBilling sets this above zero, the automatic price fetch is skipped. Nothing
     * shown here resets it.
     */
    public static int m_nIsGetProductByScript = 0;
    /**
     * Becomes "1" when a purchased noad record is seen in history while MyTools reports
     * getIsOpenResumeAd as true. Lua reads it through getBuyNoad.
     */
    public static String m_sBuyNoAd = "0";


    /**
     * Pairs a product id with its formatted price. An empty value means the price is not known
     * yet.
     */
    public static class ObjString
    {
        ObjString(String _k, String _v) {
            key = _k;
            value =_v;
        }
        public String key = "";
        public String value = "";
    };

    /**
     * Price table in the same order as strInapp in getProductInfo, so getAllProductInfo reports
     * prices in this order.
     */
    public static ObjString [] m_sProductArr =
    {
        new ObjString("pack1","")
        ,new ObjString("pack2","")
        ,new ObjString("pack3","")
        ,new ObjString("pack4","")
        ,new ObjString("pack5","")
        ,new ObjString("noad","")
        ,new ObjString("coin1","")
        ,new ObjString("coin2","")
        ,new ObjString("coin3","")
        ,new ObjString("coin4","")
        ,new ObjString("coin5","")
        ,new ObjString("coin6","")
        ,new ObjString("pack101","")
        ,new ObjString("pack202","")
    };

    private static String const_noadId = "noad";

    /**
     * Replaced by every startConnectGooglePlay call.
     */
    private static BillingClientStateListener mBillingUpdatesListener;

    /**
     * The constructor resets the shared static counters, so the first getInstance call also clears
     * any fetch progress.
     */
    private GooglePayManager()
    {
        resetProductData();
    }

    /**
     * Checks twice: the unlocked check skips locking once the singleton exists, and the locked
     * check stops two racing threads from each building one.
     */
    public static GooglePayManager getInstance()
    {
        if(m_instance == null)
        {
            synchronized (GooglePayManager.class)
            {
                if (m_instance == null)
                {
                    m_instance = new GooglePayManager();
                }
            }
        }
        return m_instance;
    }

    /**
     * Leaves the values in m_sProductArr alone, so prices already stored survive a reset and
     * isGetAllProductInfo still counts them.
     */
    public static void resetProductData()
    {
        m_nAddProductCount = 0;
        m_nProductTotalNum = 14;
        m_sProductInfo = "";
        m_nGetProductState = 0;
    }

    /**
     * Scans the first m_nProductTotalNum entries and writes _info into the first entry whose key
     * matches. With no match the table is left unchanged.
     */
    public static void addProductInfoById(String _key,String _info)
    {
        for (int i = 0 ; i < m_nProductTotalNum ; ++i)
        {
            if(m_sProductArr[i].key==_key)
            {
                m_sProductArr[i].value = _info;
                break;
            }
        }
    }

    /**
     * Concatenates every slot in table order, empty prices included. For example, with only pack1
     * known the result starts "pack1:1.99;pack2:;pack3:;".
     */
    public static String getAllProductInfo()
    {
        String info = "";
        for (int i = 0 ; i < m_nProductTotalNum ; ++i)
        {
            info =info+ m_sProductArr[i].key +":"+ m_sProductArr[i].value +";";
        }
        return info;
    }

    /**
     * Stores the handle that the purchases-updated listener reports to. It must be set before
     * payWares, because the purchase result arrives later through that listener.
     */
    public static void setPayCallFunc(final  int _nCallFun){
        m_nThirdPayCallFunC = _nCallFun;
        if(-1==_nCallFun&&null!=instance)
        {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(_nCallFun);
                }
            });
        }
    }

    /**
     * Stores the handle and then runs queryAndConsumePurchase2 at once. If the client is missing
     * or not ready, nothing is queried and the handle stays set.
     */
    public static void setQueryHistFunc(final int nFunc) {
        m_nQueryPayCallFunC = nFunc;
        if(-1==nFunc&&null!=instance)
        {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(nFunc);
                }
            });
        }

        queryAndConsumePurchase2();
    }

    /**
     * Outside test mode this also rebuilds the BillingClient and reconnects, so every call creates
     * a fresh client.
     */
    public static void setProductInfoCallFunc(int nCallFun) {
        m_nWareListCallFunC = nCallFun;
        if(!MyTools.getInstance().getIsPayMgrTest())
        {
            initBillingData();
        }
    }

    public static void setGoogleBuDanCallFunc(int nCallFun) {
        m_nBuDanCallFunC = nCallFun;
    }

    /**
     * Returns "1" or "0" instead of a boolean so Lua gets a string result.
     */
    public static String billingClientIsReady() {
        if(billingClient!=null && billingClient.isReady())
        {
            return "1";
        }
        else {
            return "0";
        }
    }

    /**
     * Looks up details for one in-app id and then launches the purchase flow for it. Only the
     * launch outcome goes to m_nStartGoogleFunc; the purchase itself is reported later through
     * m_nThirdPayCallFunC. If the client is null or not ready it returns without any callback, and
     * the code stays at "-1".
     */
    public static void payWares(String _productId){

        Log.i(TAG,"payWares id = "+_productId);
        if(null==billingClient)
        {
            Log.i(TAG,"payWares billingClient = null ");
            return;
        }
        if(!billingClient.isReady())
        {
            Log.i(TAG,"payWares billingClient is not ready  ");
            return;
        }
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(_productId)
                        .setProductType("inapp")
                        .build()
        );

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult,
                                                 List<ProductDetails> productDetailsList) {
                // The null check guards only this logging.
                if (null!=productDetailsList)
                {
                    Log.i(TAG,"querySkuDetailsAsync getResponseCode=="+billingResult.getResponseCode()+",productDetailsList.size="+productDetailsList.size());
                }else
                {
                    Log.i(TAG,"querySkuDetailsAsync getResponseCode=="+billingResult.getResponseCode()+",productDetailsList is null ");
                }

                // Process the result.
                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {
                        // One id was requested, so a single entry is expected. Each returned entry
                        // would get its own launch.
                        if(productDetailsList.size() > 0) {

                            Log.i(TAG, "querySkuDetailsAsync 11111111111111111");
                            for (ProductDetails details : productDetailsList) {
                                List<BillingFlowParams.ProductDetailsParams> productParamsList = new ArrayList<>();
                                productParamsList.add(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(details)
                                        .build()
                                );
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productParamsList)
                                    .build();

                                // The purchase UI is launched against the activity set by
                                // initGPManager.
                                BillingResult responseCode = billingClient.launchBillingFlow(instance, billingFlowParams);

                                int code = responseCode.getResponseCode();

                                if (code == BillingClient.BillingResponseCode.OK) {

                                    m_nStartGooglePayCode = "0";
                                    toLuaFunCStatic(m_nStartGoogleFunc,m_nStartGooglePayCode);
                                    // Reset because toLuaFunCStatic releases the handle. A second
                                    // loop pass would then call with -1, which is silently
                                    // dropped.
                                    m_nStartGoogleFunc = -1;
                                }
                                else {
                                    Log.i(TAG,"querySkuDetailsAsync LaunchBillingFlow Fail,code="+code);

                                    m_nStartGooglePayCode = "1";
                                    toLuaFunCStatic(m_nStartGoogleFunc,m_nStartGooglePayCode);
                                    m_nStartGoogleFunc = -1;
                                }

                            }
                        }
                        else
                        {

                            // The query succeeded but Play returned no details, for example for an
                            // id that is not configured.
                            Log.i(TAG,"querySkuDetailsAsync skuDetailsList is empty.");
                            m_nStartGooglePayCode = "2";
                            toLuaFunCStatic(m_nStartGoogleFunc,m_nStartGooglePayCode);
                            m_nStartGoogleFunc = -1;
                        }
                } else {
                    // The details query itself failed, so no flow is launched.
                    Log.i(TAG,"querySkuDetailsAsync Get SkuDetails Failed,Msg="+billingResult.getDebugMessage());

                    m_nStartGooglePayCode = "3";
                    toLuaFunCStatic(m_nStartGoogleFunc,m_nStartGooglePayCode);
                    m_nStartGoogleFunc = -1;
                }
            }
        };

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
    }

    /**
     * Lets Lua poll the launch result instead of using a callback.
     */
    public static String getStarGoogleResult() {
        return m_nStartGooglePayCode;
    }

    public static String getBuyNoad() {
       return m_sBuyNoAd;
    }

    /**
     * Resets the code to "-1" so a poller can tell a new attempt from the previous result.
     */
    public static void setStartGoogleCallFunc(final int nCallFun)
    {
        m_nStartGooglePayCode = "-1";
        m_nStartGoogleFunc = nCallFun;
        if(-1==nCallFun && null!=instance)
        {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(nCallFun);
                }
            });
        }

    }

    /**
     * Any positive argument permanently disables the automatic price fetch. The client is still
     * built and connected unless in test mode.
     */
    public static void dispatchInitBilling(int _nIsScripGetProduct) {

        if(_nIsScripGetProduct>0)
        {
            m_nIsGetProductByScript = 1;
        }

        if(!MyTools.getInstance().getIsPayMgrTest())
        {
            initBillingData();
        }
    }
    
    /**
     * The client must exist before connecting, because startConnectGooglePlay returns early when
     * it is null.
     */
    public static void initBillingData()
    {
        initBillingClient();
        startConnectGooglePlay(true);
    }

    /**
     * Without an activity it returns before touching billingClient, so any earlier client is kept.
     */
    public static void initBillingClient()
    {
        Log.i(TAG,"initBillingClient 111");
        if(null==instance)
        {
            return;
        }
        Log.i(TAG,"initBillingClient 222");

        billingClient = null;
        // enablePendingPurchases lets purchases reach the PENDING state that the listener reports
        // as "3".
        billingClient = BillingClient.newBuilder(instance)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                                   @Nullable List<Purchase> purchases) {


                        // Only an OK result with a non-null list is walked. A cancel or any other
                        // code reports once for the whole update.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && purchases != null) {
                            for (final Purchase purchase : purchases) {

                                if (purchase.getPurchaseState()==1/*Purchase.PurchaseState.PURCHASED*/) {
                                    Log.i(TAG,"onPurchasesUpdated listener Purchase success");

                                    // Consumes 2000 ms later using the delay flag, so a transient
                                    // server error can schedule a history replay. Lua is told "0"
                                    // now, before consumption finishes.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            consumePuchase(purchase,consumeDelay);
                                        }
                                    }, 2*1000);

                                   // The handle is reset after the first purchased entry, so later
                                   // entries in the same update report to -1 and are dropped.
                                   toLuaFunCStatic(m_nThirdPayCallFunC, "0");
                                   m_nThirdPayCallFunC = -1;
                                }
                                else if (purchase.getPurchaseState()==2/*Purchase.PurchaseState.PENDING*/) { 
                                    Log.i(TAG,"onPurchasesUpdated Purchase pending,need to check");
                                    toLuaFunCStatic(m_nThirdPayCallFunC, "3");
                                    m_nThirdPayCallFunC = -1;
                                } 
                            }
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            Log.i(TAG,"onPurchasesUpdated Purchase cancel");
                            toLuaFunCStatic(m_nThirdPayCallFunC, "1");
                            m_nThirdPayCallFunC = -1;
                        } else {
                            Log.i(TAG,"onPurchasesUpdated Pay result error,code="+billingResult.getResponseCode()+"\nerrorMsg="+billingResult.getDebugMessage());
                            toLuaFunCStatic(m_nThirdPayCallFunC, "2");
                            m_nThirdPayCallFunC = -1;
                        }
                    }
        }).build();

    }

    /**
     * Builds a new state listener and starts the connection. Setup results arrive asynchronously
     * in onBillingSetupFinished.
     */
    public static void startConnectGooglePlay(boolean _bRetry)
    {
        if(null==billingClient)
        {
            Log.i(TAG,"startConnection billingClient is null!!!");
            return ;
        }

        // Only logs; the connection is started again even when the client is already ready.
        if(billingClient!=null && billingClient.isReady())
        {
            Log.i(TAG,"1111111111111111 startConnection billingClient is ready ");
        }
    
        mBillingUpdatesListener = null;
        mBillingUpdatesListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResponse) {
                Log.i(TAG,"startConnection listerener,billingResult Code="+billingResponse.getResponseCode());

                // On success, the price fetch is scheduled 10*12 = 120 ms later, while the history
                // replay runs immediately.
                if (billingResponse.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    getInfoHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // isGetAllProductInfo also fires the ware-list callback when every
                            // price is already known.
                            if(isGetAllProductInfo())
                            {
                                return;
                            }

                            if(m_nIsGetProductByScript>0)
                            {
                                return;
                            }

                            // Restarts the sequential fetch from index 0. Prices already stored
                            // stay and are simply written again.
                            resetProductData();
                            getProductInfo();
                        }
                    }, 10*12);

                    queryAndConsumePurchase();

                } else {
                    Log.i(TAG,"startConnection listerener,Init failed,The BillingClient is not ready,code="+billingResponse.getResponseCode()+"\nMsg="+billingResponse.getDebugMessage());

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                
            }
        };
        billingClient.startConnection(mBillingUpdatesListener);
    }

    /**
     * Replays in-app purchase history: every purchased record is consumed at once and its first
     * product id is sent to the BuDan callback. The callback is reset after the first call, so
     * only the first record reaches Lua. Records in other states are skipped.
     */
    public static void queryAndConsumePurchase() {
        if(null==billingClient)
        {
            return;
        }

        if(!billingClient.isReady())
        {
            return;
        }

        billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder()
                .setProductType("inapp").build(), new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult,
                                                  @Nullable List<PurchaseHistoryRecord> list) {
                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {
                    if (list != null) {
                        for (final PurchaseHistoryRecord purchase : list) {
                            List<String> productIdList = purchase.getProducts();

                            try {
                                // Rebuilds a Purchase from the record's JSON and signature to read
                                // its state and token. A JSONException is printed and that record
                                // is skipped.
                                Purchase pHis = new Purchase(purchase.getOriginalJson(),
                                    purchase.getSignature());
                                if (pHis.getPurchaseState()==1/*Purchase.PurchaseState.PURCHASED*/) {
                                    consumePuchase(pHis, consumeImmediately);
                                    // Only the first product id of a multi-product record is
                                    // reported.
                                    toLuaFunCStatic(m_nBuDanCallFunC, productIdList.get(0));
                                    m_nBuDanCallFunC = -1;

                                    if (MyTools.getInstance().getIsOpenResumeAd()) {
                                        String productId = productIdList.get(0).toString();
                                        if (productId.equals(const_noadId)) {
                                            m_sBuyNoAd = "1";
                                        }

                                        Log.i(TAG, "queryAndConsumePurchase history " + productId);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Same replay as queryAndConsumePurchase, but without the BuDan callback. It returns at the
     * first purchased noad record after reporting "1" to m_nQueryPayCallFunC, so later records are
     * not consumed in that pass. If no noad record is found, the query callback is never called
     * and its handle stays set.
     */
    public static void queryAndConsumePurchase2() {
        if(null==billingClient)
        {
            Log.i(TAG,"queryAndConsumePurchase billingClient is null!!!");
            return ;
        }

        if(!billingClient.isReady())
        {
            Log.i(TAG,"queryAndConsumePurchase billingClient is not ready!!!");
            return ;
        }

        Log.i(TAG,"queryAndConsumePurchase ****");

        billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder()
                .setProductType("inapp").build(), new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult,
                                                  @Nullable List<PurchaseHistoryRecord> list) {
                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && null!=list) {

                        for (final PurchaseHistoryRecord purchase : list) {
                            List<String> productIdList = purchase.getProducts();
                            try {
                                Purchase pHis = new Purchase(purchase.getOriginalJson(),
                                    purchase.getSignature());
                                if (pHis.getPurchaseState()==1/*Purchase.PurchaseState.PURCHASED*/) {

                                    consumePuchase(pHis, consumeImmediately);

                                    Log.i(TAG, "queryAndConsumePurchase history productId = " + productIdList.get(0).toString());
                                    if (MyTools.getInstance().getIsOpenResumeAd()) {
                                        String productId = productIdList.get(0).toString();
                                        if (productId.equals(const_noadId)) {
                                            m_sBuyNoAd = "1";
                                            
                                            if(-1!=m_nQueryPayCallFunC)
                                            {
                                                toLuaFunCStatic(m_nQueryPayCallFunC,m_sBuyNoAd);
                                                m_nQueryPayCallFunC = -1;
                                            }
                                            return;
                                        }else
                                        {
                                            Log.i(TAG, "queryAndConsumePurchase history " + productId);
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                }
            }
        });
    }

    /**
     * Consumes by purchase token; the result arrives asynchronously. When it succeeds nothing more
     * happens for either flag. On failure a retry is scheduled only for consumeDelay with a debug
     * message containing the server-error text.
     */
    private static void consumePuchase(final Purchase purchase, final int _nFlag)
    {
        if(null==billingClient)
        {
            return;
        }

        if(!billingClient.isReady())
        {
            return;
        }
        ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams consumeCfg =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        billingClient.consumeAsync(consumeCfg, new ConsumeResponseListener() {

            @Override
            public void onConsumeResponse(BillingResult buildResult, String s) {
                if (buildResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {
                    if(_nFlag == consumeImmediately)
                    {
                        return;
                    }
                }else
                {
                    // retry later only on a transient server error
                    if(buildResult.getDebugMessage().contains("Server error, please try again"))
                    {
                        if(_nFlag == consumeDelay)
                        {
                            // The retry replays history five seconds later, and that replay
                            // consumes with consumeImmediately, so a retry never schedules another
                            // retry.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    queryAndConsumePurchase();
                                }
                            },5000);
                        }
                    }

                }
            }
        });
    }

    /**
     * Returns false at the first empty slot, for example at index 8 if coin3 has no price yet.
     * When every slot is filled it also sends the full string to the ware-list handle once and
     * resets it.
     */
    public static boolean isGetAllProductInfo()
    {
        boolean bGetAll = true;
        for (int i = 0 ; i < m_nProductTotalNum ; ++i)
        {
            if( m_sProductArr[i].value == "")
            {
                bGetAll = false;
                break;
            }
        }

        if(bGetAll)
        {
            String productInfo = getAllProductInfo();
            if(-1!=m_nWareListCallFunC)
            {
                toLuaFunCStatic(m_nWareListCallFunC,productInfo);
                m_nWareListCallFunC = -1;
            }
        }

        return bGetAll;
    }

    /**
     * Fetches one price per call and chains: each successful response stores the price, advances
     * m_nAddProductCount, and calls this again until every slot is filled. A response that is not
     * OK, or that has an empty list, ends the chain with the counter where it stopped. The next
     * successful setup restarts from 0.
     */
    public static void getProductInfo() {
        if(m_nIsGetProductByScript>0)
        {
            return;
        }
        if(isGetAllProductInfo())
        {
            return;
        }

        if(null==instance)
        {
            return;
        }
        if(null==billingClient)
        {
            return;
        }
        if(!billingClient.isReady())
        {
            return;
        }

        // Same ids and order as m_sProductArr, so the counter maps onto both arrays.
        final String [] strInapp = {"pack1","pack2","pack3","pack4","pack5",const_noadId
        ,"coin1","coin2","coin3","coin4","coin5","coin6","pack101","pack202"};

        final String productId = strInapp[m_nAddProductCount];

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("inapp")
                        .build()
        );

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult,
                                                 List<ProductDetails> productDetailsList) {
                // Process the result.
                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {

                    int nSize = productDetailsList.size();
                    for (ProductDetails details : productDetailsList) {
                        String info = details.toString();
                        
                        // One-time purchase offer details carry the localized, formatted price
                        // string that is stored as the slot value.
                        String price = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
                        boolean bTotal = true;
                        if(m_nAddProductCount<=m_nProductTotalNum)
                        {
                            m_sProductInfo = m_sProductInfo + productId+":"+price+";";
                            addProductInfoById(productId,price);
                        }

                        // Checked before the counter advances, so filling the last slot fires the
                        // ware-list callback here.
                        bTotal = isGetAllProductInfo();

                        m_nAddProductCount++;

                        // query the next product until every price is known
                        if(!bTotal)
                        {
                            // The next query is issued from inside this callback, which keeps the
                            // requests strictly one at a time.
                            getProductInfo();
                        }
                    }

                }
            }
        };

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
    }

    /**
     * Sets the shared static activity from an instance method. It must run before any billing
     * initialization.
     */
    public void initGPManager(AppActivity activity)
    {
        instance = activity;
    }

    /**
     * Posts to the GL thread, calls the Lua function once with str, then releases the handle, so
     * the same handle must not be used again. A -1 handle or a missing activity drops the call
     * silently.
     */
    public static void toLuaFunCStatic(final int _nCallFun,final String str)
    {
       if(-1!=_nCallFun&&null!=instance)
        {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_nCallFun, str);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(_nCallFun);
                }
            });
        }
    }

    /**
     * Instance-method twin of toLuaFunCStatic with the same call-once-then-release behavior.
     */
    public void toLuaFunC(final int _nCallFun,final String str){
        if(-1!=_nCallFun&&null!=instance)
        {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_nCallFun, str);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(_nCallFun);
                }
            });
        }
    }
}
