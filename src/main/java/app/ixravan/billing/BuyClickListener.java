/*
 * Handles a tap on one product row in a store list; what happens depends on the mode given at
 * construction. In mode 1 it pauses the music service and shows a full-screen ad when the app
 * holds a configHolder, or else writes an offline message into the adapter's header. In mode 2 it
 * builds billing parameters from the product's StoreProduct or SkuDetails, checks them against the
 * billing client's feature flags, and fills a buy-intent Bundle. It then runs the request
 * asynchronously, waits up to 5000 ms, and starts ProxyBillingActivity with the returned pending
 * intent. Every billing outcome becomes one PurchaseResult, whose response code decides between
 * refreshing hints or lives in the adapter and showing an error dialog.
 */
package app.ixravan.billing;

import m3.c_2;

import analytics.Analytics;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Service_Music;

import billing.BillingService;
import billing.BuyIntentCallable;
import billing.ErrorFactory;
import billing.ErrorMessages;
import store.StoreProduct;
import products.ProductDetailsParams;
import billingcore.PurchaseResult;
import x1.b_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.ads.mediation.d_2;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;

import app.ixravan.game.ClickLock;

import app.ixravan.handlers.Coordinator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.MenuBaseActivity;

import app.ixravan.offline.TaskBuilderHolder;

import billing.BillingParams;

import tasks.BillingTask;

/**
 * One instance is bound to a single product row; all four fields are fixed at construction and
 * read on every click.
 */
public final class BuyClickListener implements View.OnClickListener {
    /**
     * Host activity: it starts the music service, shows the ad, and launches the billing flow.
     */
    public final MenuBaseActivity activity;
    /**
     * Only 1 (ad) and 2 (purchase) have behaviour; any other value just plays the click sound and
     * logs.
     */
    public final int mode;
    /**
     * Holds either a StoreProduct (product) or a SkuDetails (skuDetails); onClick prefers the
     * StoreProduct when both are set.
     */
    public final ProductItem product;
    /**
     * Adapter whose header text, hint and life counts and row views are updated from onClick.
     */
    public final ProductListAdapter adapter;

    /**
     * Stores references only; nothing is validated, so a null activity or adapter fails later in
     * onClick rather than here.
     */
    public BuyClickListener(MenuBaseActivity menuBaseActivity, ProductListAdapter productListAdapter, ProductItem productItem, int mode) {
        this.activity = menuBaseActivity;
        this.adapter = productListAdapter;
        this.product = productItem;
        this.mode = mode;
    }

    /**
     * Plays the click sound and logs title and mode first, then branches on mode; the purchase
     * path runs on the click thread and can block it while waiting for the buy intent.
     */
    @Override
    public final void onClick(View view) {
        IxravanApp.getGameStateValue().playClickSound();
        // Used only as the second argument to the DialogHost given to show.
        int i = 1;
        Log.d("*#*#*BUYDIALOG", "Clicked: " + this.product.title + ":" + this.mode);
        if (this.mode == 1) {
            IxravanApp myApp = IxravanApp.instance;
            // A missing app instance and a missing configHolder both take the offline branch
            // below.
            c_2 rewardedAd = myApp != null ? myApp.configHolder : null;
            if (rewardedAd != null) {
                MenuBaseActivity activity = this.activity;

                // Pause music
                Intent play = new Intent(activity, Service_Music.class);
                // The music service reads this command extra to pause playback while the
                // full-screen content is up.
                play.putExtra("app.ixravan.ixravan.music.command", "pause");
                activity.startService(play);

                // The callback already installed on rewardedAd is handed to the d_2 constructor
                // together with this listener, and that d_2 then replaces it, so it must be read
                // before setFullScreenContentCallback is called.
                d_2 adCallbackWrapper = new d_2(this, rewardedAd.getFullScreenContentCallback());
                rewardedAd.setFullScreenContentCallback(adCallbackWrapper);
                rewardedAd.show(this.activity, new DialogHost(this, i));

            } else {
                // With no ad holder, the user is told through the adapter's header text instead of
                // a dialog.
                ProductListAdapter productListAdapter = this.adapter;
                String string = IxravanApp.getStringRes(R.string.offline_gen_desc);
                productListAdapter.headerView.setText(string);
            }
        } else if (this.mode == 2) {
            // Stays null when the product has neither a StoreProduct nor a SkuDetails, which skips
            // the whole billing block at the check further down.
            BillingParams billingFlowParams = null;
            StoreProduct productDetails = this.product.product;
            if (productDetails != null) {
                ArrayList paramsList = new ArrayList();
                // The Coordinator is used as a pair: first holds the StoreProduct and second the
                // offer token, and ProductDetailsParams is built from both.
                Coordinator builder = new Coordinator(10);
                builder.first = productDetails;
                if (productDetails.getOfferDetails() != null) {
                    productDetails.getOfferDetails().getClass();
                    String offerToken = productDetails.getOfferDetails().offerToken;
                    // A missing token leaves second unset; the check below only insists on it when
                    // subscriptionOfferDetails is present, so one-time products can go through
                    // without one.
                    if (offerToken != null) {
                        builder.second = offerToken;
                    }
                }
                zzaa.zzc(builder.first, "ProductDetails is required for constructing ProductDetailsParams.");
                if (((StoreProduct) builder.first).subscriptionOfferDetails != null) {
                    zzaa.zzc(builder.second, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                paramsList.add(new ProductDetailsParams(builder));
                // The same builder pattern is used for both product kinds: primary takes the
                // ProductDetailsParams list, secondary the SkuDetails list, tertiary a ClickLock
                // that has accepting set to true.
                TaskBuilderHolder builder2 = new TaskBuilderHolder(7, (byte) 0);
                ClickLock clickLock = new ClickLock();
                clickLock.accepting = true;
                builder2.tertiary = clickLock;
                // A new list is handed to the builder, so paramsList is not shared with the built
                // params.
                builder2.primary = new ArrayList(paramsList);
                billingFlowParams = builder2.buildBillingParams();

            } else {
                SkuDetails skuDetails = this.product.skuDetails;
                if (skuDetails != null) {
                    TaskBuilderHolder builder3 = new TaskBuilderHolder(7, (byte) 0);
                    ClickLock clickLock2 = new ClickLock();
                    clickLock2.accepting = true;
                    builder3.tertiary = clickLock2;
                    ArrayList skuList = new ArrayList();
                    skuList.add(skuDetails);
                    builder3.secondary = (ArrayList<SkuDetails>) skuList;
                    billingFlowParams = builder3.buildBillingParams();
                }
            }

            // A null static client, like null params, ends the click with no result dialog.
            b_2 billingClient = IxravanApp.billingClient;
            if (billingFlowParams != null && billingClient != null) {
                Activity launchActivity = activity;

                PurchaseResult purchaseResult;
                // Single pass; every path leaves with a result
                while (true) {
                    // This first failure only reports SERVICE_UNAVAILABLE; unlike the later
                    // failures it does not call notifyResult.
                    if (billingClient.h == null || (BillingService) billingClient.h.service == null) {
                        purchaseResult = ErrorMessages.SERVICE_UNAVAILABLE;
                        billingClient.report(ErrorFactory.create(12, 2, purchaseResult));
                        break;

                    } else if (!Boolean.valueOf(billingClient.isReady()).booleanValue()) {
                        purchaseResult = ErrorMessages.SERVICE_DISCONNECTED;
                        billingClient.report(ErrorFactory.create(2, 2, purchaseResult));
                        billingClient.notifyResult(purchaseResult);
                        break;

                    } else {
                        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(billingFlowParams.skuDetailsList);
                        zzai<ProductDetailsParams> productParamsList = billingFlowParams.productDetailsParamsList;
                        // A SkuDetails entry, when there is one, wins over ProductDetailsParams as
                        // the source of productId and productType; if both are missing, reading
                        // firstProductParams below throws.
                        SkuDetails firstSkuDetails = (SkuDetails) zzan.zza(skuDetailsList, null);
                        ProductDetailsParams firstProductParams = (ProductDetailsParams) zzan.zza(productParamsList, null);
                        String productId = firstSkuDetails != null ? firstSkuDetails.b.optString("productId") : firstProductParams.productDetails.productId;
                        String productType = firstSkuDetails != null ? firstSkuDetails.a() : firstProductParams.productDetails.productType;
                        // The feature checks run in a fixed order (subscriptions, extra params,
                        // multi-item, ProductDetails), and the first unsupported one sets the
                        // result and leaves the loop.
                        if (productType.equals("subs") && !billingClient.supportsSubscriptions) {
                            zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                            purchaseResult = ErrorMessages.SUBSCRIPTIONS_UNSUPPORTED;
                            billingClient.report(ErrorFactory.create(9, 2, purchaseResult));
                            billingClient.notifyResult(purchaseResult);
                            break;

                        } else if ((billingFlowParams.accountId != null || billingFlowParams.obfuscatedProfileId != null || billingFlowParams.updateParams.originalTransactionId != null || billingFlowParams.updateParams.prorationMode != 0 || billingFlowParams.vrPurchase || billingFlowParams.offerPersonalized) && !billingClient.supportsExtraParams) {
                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                            purchaseResult = ErrorMessages.EXTRA_PARAMS_UNSUPPORTED;
                            billingClient.report(ErrorFactory.create(18, 2, purchaseResult));
                            billingClient.notifyResult(purchaseResult);
                            break;

                        } else if (skuDetailsList.size() > 1 && !billingClient.supportsMultiItem) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            purchaseResult = ErrorMessages.MULTI_ITEM_UNSUPPORTED;
                            billingClient.report(ErrorFactory.create(19, 2, purchaseResult));
                            billingClient.notifyResult(purchaseResult);
                            break;

                        } else if (!productParamsList.isEmpty() && !billingClient.supportsProductDetails) {
                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            purchaseResult = ErrorMessages.PRODUCT_DETAILS_UNSUPPORTED;
                            billingClient.report(ErrorFactory.create(20, 2, purchaseResult));
                            billingClient.notifyResult(purchaseResult);
                            break;

                        } else {
                            int failureCode;
                            Future<Bundle> future;
                            // With extra params the request is a BuyIntentCallable carrying the
                            // full Bundle; without them it is a BillingTask with only id and type,
                            // and failureCode records which of the two paths ran (78 or 80).
                            if (billingClient.supportsExtraParams) {
                                boolean enablePendingPurchases = billingClient.enablePendingPurchases;
                                // This is the starting value only; it is raised to 17 or 15 after
                                // the Bundle is built, depending on ProductDetails use and
                                // skuPackageName.
                                int apiVersion = enablePendingPurchases ? 9 : 6;
                                billingClient.logger.getClass();
                                billingClient.logger.getClass();
                                boolean enableAlternativeBilling = billingClient.enableAlternativeBilling;
                                // The value of b is sent under playBillingLibraryVersion with
                                // every Bundle request.
                                String libraryVersion = billingClient.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = billingFlowParams.updateParams.prorationMode;
                                // Zero means no proration mode, so the key is left out rather than
                                // sent as 0.
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.accountId)) {
                                    bundle.putString("accountId", billingFlowParams.accountId);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.obfuscatedProfileId)) {
                                    bundle.putString("obfuscatedProfileId", billingFlowParams.obfuscatedProfileId);
                                }
                                if (billingFlowParams.offerPersonalized) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.updateParams.oldPurchaseToken)) {
                                    bundle.putString("oldSkuPurchaseToken", billingFlowParams.updateParams.oldPurchaseToken);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.updateParams.originalTransactionId)) {
                                    bundle.putString("originalExternalTransactionId", billingFlowParams.updateParams.originalTransactionId);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                if (enablePendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (enableAlternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                // Set only when a skuPackageName is put in the Bundle; it later
                                // chooses apiVersion 15.
                                boolean hasSkuPackage = false;
                                // SkuDetails and ProductDetailsParams each fill the Bundle their
                                // own way; only the ProductDetails branch always adds
                                // SKU_OFFER_ID_TOKEN_LIST.
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> detailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasSerializedDocid = false;
                                    int hasOfferType = 0;
                                    // The offer-token, offer-id, offer-type and docid lists get
                                    // one entry per SKU, empty ones included, so their indexes
                                    // line up with the SKU order; each list is sent only if at
                                    // least one entry is non-empty or non-zero. For example, two
                                    // SKUs where only the first has offer_id "a" send
                                    // SKU_OFFER_ID_LIST as ["a", ""].
                                    for (SkuDetails sku : skuDetailsList) {
                                        // Unlike the lists below, skuDetailsTokens skips empty
                                        // values, so its indexes need not match the SKU order.
                                        if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                            detailsTokens.add(sku.b.optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = sku.b.optString("offerIdToken");
                                        // When offerIdToken is empty, the snake_case key
                                        // offer_id_token is tried next.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = sku.b.optString("offer_id_token");
                                        }
                                        String offerId = sku.b.optString("offer_id");
                                        int offerType = sku.b.optInt("offer_type");
                                        String serializedDocid = sku.b.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        // An int used as a flag: it becomes 1 once any SKU has a
                                        // non-zero offer_type and then stays 1.
                                        hasOfferType |= offerType != 0 ? 1 : 0;
                                        hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                        serializedDocids.add(serializedDocid);
                                    }
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType != 0) {
                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasSerializedDocid) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                    }
                                    // Index 0 is sent as productId to the request itself, so only
                                    // indexes 1 and up are listed; with three SKUs, entries 1 and
                                    // 2 become additionalSkus and additionalSkuTypes.
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        for (int index = 1; index < skuDetailsList.size(); index++) {
                                            additionalSkus.add(((SkuDetails) skuDetailsList.get(index)).b.optString("productId"));
                                            additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(index)).a());
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    ArrayList additionalProductIds = new ArrayList(productParamsList.size() - 1);
                                    ArrayList additionalProductTypes = new ArrayList(productParamsList.size() - 1);
                                    ArrayList<String> detailsTokens = new ArrayList<>();
                                    ArrayList<String> offerTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                    // offerTokens gets one entry per param, null included, whereas
                                    // detailsTokens and serializedDocids skip empty values and can
                                    // end up shorter than the param list.
                                    for (int index = 0; index < productParamsList.size(); index++) {
                                        ProductDetailsParams params = (ProductDetailsParams) productParamsList.get(index);
                                        StoreProduct details = params.productDetails;
                                        if (!details.offerIdToken.isEmpty()) {
                                            detailsTokens.add(details.offerIdToken);
                                        }
                                        offerTokens.add(params.offerToken);
                                        if (!TextUtils.isEmpty(details.serializedDocid)) {
                                            serializedDocids.add(details.serializedDocid);
                                        }
                                        if (index > 0) {
                                            additionalProductIds.add(productParamsList.get(index).productDetails.productId);
                                            additionalProductTypes.add(productParamsList.get(index).productDetails.productType);
                                        }
                                    }
                                    // Added whatever the tokens are, so every ProductDetails
                                    // purchase that reaches this point also needs supportsOfferIds
                                    // at the next check.
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }
                                    if (!serializedDocids.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                    }
                                    if (!additionalProductIds.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalProductIds);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalProductTypes);
                                    }
                                }
                                // The offer-id check comes after the Bundle is built because it
                                // depends on whether SKU_OFFER_ID_TOKEN_LIST was added.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.supportsOfferIds) {
                                    purchaseResult = ErrorMessages.OFFER_IDS_UNSUPPORTED;
                                    billingClient.report(ErrorFactory.create(21, 2, purchaseResult));
                                    billingClient.notifyResult(purchaseResult);
                                    break;

                                } else {
                                    // Takes the package name from the first SKU's JSON; failing
                                    // that, from the first product's parsedJson; if neither has
                                    // one, no skuPackageName is sent.
                                    if (firstSkuDetails != null && !TextUtils.isEmpty(firstSkuDetails.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", firstSkuDetails.b.optString("packageName"));
                                        hasSkuPackage = true;
                                    } else {
                                        if (firstProductParams != null) {
                                            if (!TextUtils.isEmpty(firstProductParams.productDetails.parsedJson.optString("packageName"))) {
                                                bundle.putString("skuPackageName", firstProductParams.productDetails.parsedJson.optString("packageName"));
                                                hasSkuPackage = true;
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra on the launching activity's intent is
                                    // passed on, with that package's versionName looked up through
                                    // e's package manager.
                                    Intent intent = launchActivity.getIntent();
                                    if (intent == null) {
                                        zzb.zzk("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", stringExtra);
                                        try {
                                            bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            // A proxy package that cannot be found is still sent,
                                            // with the literal version "package not found", and
                                            // the flow goes on.
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // ProductDetails use takes precedence: 17 over 15, and 15 only
                                    // when a skuPackageName was set.
                                    if (billingClient.supportsProductDetails && !productParamsList.isEmpty()) {
                                        apiVersion = 17;
                                    } else if (billingClient.supportsSkuPackage && hasSkuPackage) {
                                        apiVersion = 15;
                                    }
                                    // The timeout argument passed here is the same 5000 as the
                                    // wait at future.get below.
                                    future = billingClient.executeAsync(new BuyIntentCallable(billingClient, apiVersion, productId, productType, billingFlowParams, bundle), 5000L, null, billingClient.executor);
                                    failureCode = 78;
                                }
                            } else {
                                future = billingClient.executeAsync(new BillingTask(billingClient, productId, productType, 7, false), 5000L, null, billingClient.executor);
                                failureCode = 80;
                            }

                            try {
                                // A null future means the task was not started; it counts as
                                // SERVICE_DISCONNECTED with report code 25.
                                if (future == null) {
                                    purchaseResult = ErrorMessages.SERVICE_DISCONNECTED;
                                    billingClient.report(ErrorFactory.create(25, 2, purchaseResult));
                                    billingClient.notifyResult(purchaseResult);
                                    break;

                                } else {
                                    // Blocks the click thread for up to 5000 ms; a
                                    // TimeoutException goes to the first catch below.
                                    Bundle response = future.get(5000L, TimeUnit.MILLISECONDS);
                                    int buyResponseCode = zzb.zzb(response, "BillingClient");
                                    String debugMessage = zzb.zzg(response, "BillingClient");
                                    // A non-zero code builds the result from that code and the
                                    // debug message, and nothing is launched.
                                    if (buyResponseCode != 0) {
                                        zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                                        purchaseResult = ErrorMessages.fromResponse(buyResponseCode, debugMessage);
                                        // The report code tells the two failures apart: a non-null
                                        // response with an error gives 23, and a null response
                                        // gives the path's failureCode, 78 for the Bundle request
                                        // or 80 for the plain task.
                                        int reportCode = response != null ? 23 : failureCode;
                                        billingClient.report(ErrorFactory.create(reportCode, 2, purchaseResult));
                                        billingClient.notifyResult(purchaseResult);
                                        break;

                                    } else {
                                        // On success, the PendingIntent returned under BUY_INTENT
                                        // is handed to ProxyBillingActivity, which is started from
                                        // the host activity.
                                        Intent buyIntent = new Intent(launchActivity, ProxyBillingActivity.class);
                                        buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                        launchActivity.startActivity(buyIntent);
                                    }
                                }

                            } catch (TimeoutException | CancellationException e) {
                                // Timeout and cancellation share report code 4 and the TIMEOUT
                                // result.
                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                purchaseResult = ErrorMessages.TIMEOUT;
                                billingClient.report(ErrorFactory.create(4, 2, purchaseResult));
                                billingClient.notifyResult(purchaseResult);
                                break;

                            } catch (Exception e) {
                                // Any other failure while waiting, such as an interrupted or
                                // failed task, is treated as a lost connection with report code 5.
                                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                purchaseResult = ErrorMessages.SERVICE_DISCONNECTED;
                                billingClient.report(ErrorFactory.create(5, 2, purchaseResult));
                                billingClient.notifyResult(purchaseResult);
                                break;
                            }
                            // Reached only after ProxyBillingActivity has been started without an
                            // exception.
                            purchaseResult = ErrorMessages.OK;
                            break;
                        }
                    }
                }

                // Only the numeric responseCode chooses the branch; the debug message is used only
                // in the error dialog.
                int responseCode = purchaseResult.responseCode;
                if (responseCode == 0) {
                    String product_id = this.product.getProductId();
                    // Comparing against the constant first means a null product id just falls
                    // through both tests; product ids other than these two get no adapter update.
                    if ("wmeapp_hint50".equals(product_id)) {
                        Analytics.logEvent(10, "Bought hints", "processing");
                        // The adapter reloads its hint count and then redraws its rows; lives are
                        // handled the same way in the branch below.
                        this.adapter.updateHints();
                        this.adapter.notifyDataSetChanged();

                    } else if ("wmeapp_live25".equals(product_id)) {
                        Analytics.logEvent(10, "Bought lives", "processing");
                        this.adapter.updateLives();
                        this.adapter.notifyDataSetChanged();
                    }
                } else {
                    Log.d("*#*#*PDIALOG", "ERROR - Billing flow response: " + responseCode);
                    // The IAP_error_msg format string must accept the response code and then the
                    // debug message, in that order.
                    DialogHost.showMessageDialog(IxravanApp.getStringRes(R.string.IAP_failed),
                            String.format(IxravanApp.getStringRes(R.string.IAP_error_msg), responseCode, purchaseResult.debugMessage), null, null);
                }
            }
        }
    }
}
