/*
 * Shows the member screen in one of two layouts, a VIP layout or a non-VIP one, and picks between
 * them by checking the member card's expiry time. A message to mHandler starts two independent
 * fetches, the service list and the coupon list. The service-list callback then asks for the
 * server time, stores the VIP flag in the NetworkRequest singleton and calls updateUI, which fills
 * the lists on the handler's thread. The coupon callback shows or hides the gift-package row. Both
 * paths share the vipright container, which is hidden only when neither of its rows is visible.
 */
package com.cyrovo.health.fragment.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.DonateCounponListActivity;
import com.cyrovo.health.activity.OrderServiceActivity;
import com.cyrovo.health.activity.PreDiagnosisActivity;
import com.cyrovo.vip.activity.TransferFriendActivity;
import com.cyrovo.health.activity.UnAbleWorkflowActivity;
import com.cyrovo.health.activity.VipActivationActivity;
import com.cyrovo.health.activity.VipServiceGroupComboListActivity;
import com.cyrovo.health.adapter.FloatingListAdapter;
import com.cyrovo.health.adapter.NotVIPFriendServiceListAdapter;
import com.cyrovo.health.adapter.NotVIPServiceListAdapter;
import com.cyrovo.health.adapter.PreDiagnoseListAdapter;
import com.cyrovo.health.adapter.VIPServiceListAdapter;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.AccptInfoResponse;
import com.cyrovo.health.bean.Items;
import com.cyrovo.health.bean.OrderServiceListResponse;
import com.cyrovo.health.bean.counpon.CounponListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.CounponModel;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.widget.ObservableScrollView;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.health.widget.ScrollViewListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener for every clickable view in the screen and as the scroll
 * listener for both scroll views, so one onClick and one onScrollChanged handle the VIP and
 * non-VIP layouts alike.
 */
public class LVipFragment extends BaseFragment implements View.OnClickListener, ScrollViewListener {

	private FloatingActionButton open;
	private RelativeLayout vipLayout;
	private LinearLayout notvipLayout;
	private RecyclerView notViprecyclerView, viprecyclerView, preDiagnoserecyclerview;
	private RecyclerView.LayoutManager mLayoutManager;
	private ObservableScrollView notvip_scrollview, vip_scrollview;
	/**
	 * These lists are replaced on every successful service-list response. normalItemses feeds the
	 * VIP service list, normalItemsess sets the position boundary for its clicks, and
	 * notnormalItemses feeds the pre-diagnosis grid.
	 */
	public List<Items> hasItemses;
	public List<Items> normalItemses;
	public List<Items> notnormalItemses;
	public List<Items> normalItemsess;
	/**
	 * Holds the parsed service-list response (accptInfoResponse) and the derived item lists that
	 * the callbacks below read after a fetch completes.
	 */
	VIPServiceModel vipServiceModel = new VIPServiceModel(this);
	private RoundImageView card_img, vipservice_img, package_img;
	private TextView cardid, expiresTime, vipservice_text, vipservice_remind, package_text, package_remind;
	private Animation mHiddenAction, mShowAction, mHiddenActionIntro, mHiddenActionActi, mShowActionIntro, mShowActionActi;
	private LinearLayout intro_ll, activation_ll, vipservicegive, vipright, morevipright, healthservice;
	private Button becomevip;
	private VIPServiceListAdapter vipServiceListAdapter;
	private NotVIPServiceListAdapter notVIPServiceListAdapter;
	private NotVIPFriendServiceListAdapter notVIPFriendServiceListAdapter;
	private PreDiagnoseListAdapter preDiagnoseListAdapter;
	private View cover_view;
	private RecyclerView viplogin_recyclerview, notvipservice_recyclerview;
	private LinearLayout notvipservice_LinearLayout;
    private RelativeLayout vipservice_givepackage;
	CounponModel counponModel = new CounponModel(this);
	List<CounponListResponse.Data> counponList;
    FloatingListAdapter floatingListAdapter;
    private List<Map<String, Object>> floatinglist = new ArrayList<>();
	Map<String, Object> introduce;
	Map<String, Object> activation;
	/**
	 * Card data from the last successful service-list response. It stays null until then, and
	 * updateUI does nothing but hide the progress bar while it is null.
	 */
	AccptInfoResponse.Data data;
    public List<OrderServiceListResponse.Data> serviceList;

	/**
	 * Created in init and bound to the looper of the thread that runs init. Every UI update from a
	 * network callback is posted through it, and refresh and onResume use it to start a reload.
	 */
	Handler mHandler;

	/**
	 * Inflates the screen layout without attaching it to the container, leaving attachment to the
	 * fragment machinery.
	 */
	@Override
	protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
		return inflater.inflate(R.layout.activity_vip_login, container, false);
	}

	/**
	 * Does nothing until init has created the handler. After that it queues the same reload that
	 * onResume triggers.
	 */
	public void refresh() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(0);

		}
	}

	@Override
	protected void init() {

		vipLayout = (RelativeLayout) findView(R.id.activity_vip_rl);
		notvipLayout = (LinearLayout) findView(R.id.activity_vip_ll);
		cover_view = findView(R.id.cover_view);
		intro_ll = (LinearLayout) findView(R.id.introduce);
		activation_ll = (LinearLayout) findView(R.id.activation);
		vipservice_img = (RoundImageView) findView(R.id.vipservice_img);
		vipservicegive = (LinearLayout) findView(R.id.vipservice_give);
		healthservice = (LinearLayout) findView(R.id.healthservice);
		vipright = (LinearLayout) findView(R.id.vipright);
		morevipright = (LinearLayout) findView(R.id.morevipright);
		package_img = (RoundImageView) findView(R.id.package_img);
		vipservice_text = (TextView) findView(R.id.vipservice_text);
		notvipservice_LinearLayout = (LinearLayout) findView(R.id.notvipservice_LinearLayout);
		vipservice_remind = (TextView) findView(R.id.vipservice_remind);
		package_text = (TextView) findView(R.id.package_text);
		package_remind = (TextView) findView(R.id.package_remind);
		notViprecyclerView = (RecyclerView) findView(R.id.servicelistbyid_listView);
		notvipservice_recyclerview = (RecyclerView) findView(R.id.notvipservice_recyclerview);
		viprecyclerView = (RecyclerView) findView(R.id.vipservice_true_recyclerview);
		preDiagnoserecyclerview = (RecyclerView) findView(R.id.preDiagnose_recyclerview);
 		vipservice_givepackage = (RelativeLayout) findView(R.id.vipservice_givepackage);
		open = (FloatingActionButton) findView(R.id.viplogin_open);
		// Any message runs both fetches; the message's what value is ignored. The getActivity
		// check skips the reload once the fragment is detached, and returning true marks the
		// message handled.
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (getActivity() != null) {
					getVipServiceList();
					getCouponList();
				}

				return true;
			}
		});
		open.setOnClickListener(this);
		cardid = (TextView) findView(R.id.viplogin_id);
		card_img = (RoundImageView) findView(R.id.viplogin_roundImg);
		expiresTime = (TextView) findView(R.id.viplogin_expiresTime);
		becomevip = (Button) findView(R.id.becomevip_button);
		notvip_scrollview = (ObservableScrollView) findView(R.id.notvip_scrollview);
		vip_scrollview = (ObservableScrollView) findView(R.id.vip_scrollview);
		notvip_scrollview.setScrollViewListener(this);
		vip_scrollview.setScrollViewListener(this);
		becomevip.setOnClickListener(this);
		vipservicegive.setOnClickListener(this);
		vipservice_givepackage.setOnClickListener(this);
		intro_ll.setOnClickListener(this);
		activation_ll.setOnClickListener(this);
		// 300 ms fade-in and fade-out animations for the floating button, started from
		// onScrollChanged.
		mShowAction = new AlphaAnimation(0, 1);
		mShowAction.setDuration(300);
		mHiddenAction = new AlphaAnimation(1, 0);
		mHiddenAction.setDuration(300);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
	}

	/**
	 * Reloads the four slide animations from resources on each menu toggle, so each toggle gets
	 * fresh Animation instances.
	 */
	private void initAnimations_One() {
		mShowActionActi = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in_acti);
		mShowActionIntro = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in_intro);
		mHiddenActionActi = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out_acti);
		mHiddenActionIntro = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out_intro);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the analytics agent before the id switch dispatches it.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.becomevip_button:
				Intent intent = new Intent(getActivity(), VipServiceGroupComboListActivity.class);
				startActivity(intent);
				break;
			case R.id.vipservice_give:
				intent = new Intent(getActivity(), TransferFriendActivity.class);
				// Reads the card image, transfer expiry and transfer status from data, which only
				// getVipServiceList's success callback fills.
				intent.putExtra("Image", data.getMemberCard());
				intent.putExtra("TransferExpiresTime", data.getTransferExpiresTime());
				intent.putExtra("TransferStatus", data.getTransferStatus());
				startActivity(intent);
				break;
			case R.id.vipservice_givepackage:
				intent = new Intent(getActivity(), DonateCounponListActivity.class);
				startActivity(intent);
				break;
//              view点击事件改变布局
			case R.id.viplogin_open:
				initAnimations_One();
				if (activation_ll.getVisibility() == View.VISIBLE) {
					open.setImageResource(R.drawable.add_icon);
					cover_view.setVisibility(View.INVISIBLE);
					intro_ll.setAnimation(mHiddenActionIntro);
					activation_ll.setAnimation(mHiddenActionActi);
					intro_ll.setVisibility(View.GONE);
					activation_ll.setVisibility(View.GONE);
				} else {
					open.setImageResource(R.drawable.close);
					cover_view.setVisibility(View.VISIBLE);
					cover_view.setFocusable(true);
					cover_view.setOnClickListener(this);
					intro_ll.setAnimation(mShowActionIntro);
					activation_ll.setAnimation(mShowActionActi);
					intro_ll.setVisibility(View.VISIBLE);
					activation_ll.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.introduce:
				intent = new Intent(getActivity(), VipServiceGroupComboListActivity.class);
				startActivity(intent);
				break;
			case R.id.activation:
				intent = new Intent(getActivity(), VipActivationActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * Collapses the floating menu every time the fragment starts, so returning from an activity
	 * launched from the menu shows the button in its closed state.
	 */
	@Override
	public void onStart() {
		super.onStart();
		open.setImageResource(R.drawable.add_icon);
		cover_view.setVisibility(View.INVISIBLE);
		intro_ll.setVisibility(View.GONE);
		activation_ll.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
	    super.onResume();
		// Reloads both lists on every resume, so changes made in a launched activity, such as a
		// transfer or an activation, show on return.
		if (mHandler != null) {
			mHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Shows the progress bar, then loads the service list. On success it queries the server time,
	 * so two requests run in sequence before updateUI is reached. On failure the nested path is
	 * skipped and the progress bar is hidden directly.
	 */
	public void getVipServiceList() {
		progressBarIsVisible(true);
		vipServiceModel.getServiceListById(new IHttpListener() {
			@Override
			public void reponse(String response, IOException exception) {
				// Skips all processing when the fragment is no longer attached to a context, so a
				// late response after detach changes nothing.
				if (getContext() != null) {
					data = vipServiceModel.accptInfoResponse.getData();
					normalItemses = new ArrayList<>();
					notnormalItemses = new ArrayList<>();
					hasItemses = new ArrayList<>();
					normalItemses = vipServiceModel.getNormalItemses();
					normalItemsess = vipServiceModel.getNormalItemsess();
					notnormalItemses = vipServiceModel.getNotnormalItemses();
					vipServiceModel.getServerTime(new IHttpListener() {
						@Override
						public void reponse(String response, IOException exception) {
							if (data == null) {
								updateUI();
								return;
							}
							// A non-empty response that passes DateTime.isValidTime is compared
							// against the card expiry. Otherwise the one-argument compare_date
							// overload is used, the same one the server-time failure callback
							// uses.
							if (!TextUtils.isEmpty(response) && DateTime.isValidTime(response)) {
								boolean isVip = DateTime.compare_date(response, data.getExpiresTime());
								// The VIP flag is kept on the NetworkRequest singleton, not in
								// this fragment, and updateUI reads it back from there.
								NetworkRequest.getInstance().setVip(isVip);
							}
							else {
								boolean isVip = DateTime.compare_date(data.getExpiresTime());
								NetworkRequest.getInstance().setVip(isVip);
							}
							updateUI();
						}
					}, new IHttpListener() {
						@Override
						public void reponse(String response, IOException exception) {
							// Without card data the flag is left as it was, and updateUI only
							// hides the progress bar.
							if (data == null) {
								updateUI();
								return;
							}
							boolean isVip = DateTime.compare_date(data.getExpiresTime());
							NetworkRequest.getInstance().setVip(isVip);
							updateUI();
						}
					});
				}
			}
		}, new IHttpListener() {
			@Override
			public void reponse(String response, IOException exception) {
				// The progress bar is hidden on every failure. The response text is shown when
				// present, otherwise the exception is described.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						progressBarIsVisible(false);
					}
				});
				if (response != null) {
					showMessage(response);
				} else if (exception != null) {
					showMessage(exception.toString());
				}
			}
		});

	}

	private void updateUI() {
		// All view changes run inside a Runnable posted to mHandler, because this method is called
		// from network callbacks.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				progressBarIsVisible(false);

				//VIP状态判断逻辑
				boolean isVip = NetworkRequest.getInstance().isVip();
				if (data != null) {
					if (isVip) {
						Image.cardDisplayImageByApi(getActivity(), data.getMemberCard(), card_img);
						// Shows only the first 10 characters of the expiry string with an expiry
						// suffix. A 19-character timestamp is cut to its first 10 characters,
						// while a string of exactly 10 characters fails the strict check and
						// leaves the text unchanged.
						if (data.getExpiresTime() != null && data.getExpiresTime().length() > 10) {
							expiresTime.setText(data.getExpiresTime().substring(0, 10) + "到期");
						}
						// Each level of the login response is checked for null, so a missing login
						// leaves the card number text untouched.
						if (NetworkRequest.getInstance().getmLoginResponse() != null) {
							if (NetworkRequest.getInstance().getmLoginResponse().Data != null) {
								if (NetworkRequest.getInstance().getmLoginResponse().Data.ThID != null) {
									cardid.setText(NetworkRequest.getInstance().getmLoginResponse().Data.ThID);
								}
							}
						}
						vipLayout.setVisibility(View.VISIBLE);
						notvipLayout.setVisibility(View.GONE);
						if (normalItemses.size() > 0) {
							healthservice.setVisibility(View.VISIBLE);
							viprecyclerView.setVisibility(View.VISIBLE);
							mLayoutManager = new LinearLayoutManager(getActivity());
							viprecyclerView.setLayoutManager(mLayoutManager);
							vipServiceListAdapter = new VIPServiceListAdapter(getContext(), normalItemses);
							viprecyclerView.setAdapter(vipServiceListAdapter);
							vipServiceListAdapter.setOnItemClickLitener(new VIPServiceListAdapter.OnItemClickLitener() {
								@Override
								public void onItemClick(View view, int position) {
									// Positions below normalItemsess's size open the order screen,
									// and later positions open pre-diagnosis. With 5 entries in
									// normalItemsess and 3 in data.getItems(), positions 0 to 2
									// order as "vip", 3 and 4 order as "notvip", and 5 onward open
									// PreDiagnosisActivity. The item passed is always taken from
									// normalItemses.
									if (position < normalItemsess.size()) {
										Intent intent = new Intent(getActivity(), OrderServiceActivity.class);
										Bundle bundle = new Bundle();
										bundle.putSerializable("VIPITEMDATA", normalItemses.get(position));
										if (position < data.getItems().size()) {
											bundle.putString("OrderServiceType", "vip");
										}
										else {
											bundle.putString("OrderServiceType", "notvip");
										}
										intent.putExtras(bundle);
										startActivity(intent);
									}
									else {
										Intent intent = new Intent(getActivity(), PreDiagnosisActivity.class);
										Bundle bundle = new Bundle();
										bundle.putSerializable("VIPITEMDATA", normalItemses.get(position));
										bundle.putString("OrderServiceType", "vip");
										intent.putExtras(bundle);
										startActivity(intent);
									}

								}

								@Override
								public void onItemLongClick(View view, int position) {

								}
							});
						}
						else {
							healthservice.setVisibility(View.GONE);
							viprecyclerView.setVisibility(View.GONE);
						}

						// Each of the four transfer states that still allow giving shows the
						// transfer row, with an empty reminder for Normal and a status message for
						// the others. Unlisted status strings leave the views as they were.
						switch (data.getTransferStatus()) {
							case "Normal":
								vipright.setVisibility(View.VISIBLE);
								vipservicegive.setVisibility(View.VISIBLE);
								vipservice_remind.setText("");
								break;
							case "GivenConfirming":
								vipright.setVisibility(View.VISIBLE);
								vipservicegive.setVisibility(View.VISIBLE);
								vipservice_remind.setText("亲友确认中");
								break;
							case "GivenExpired":
								vipright.setVisibility(View.VISIBLE);
								vipservicegive.setVisibility(View.VISIBLE);
								vipservice_remind.setText("特权已过期");
								break;
							case "GivenInvalid":
								vipright.setVisibility(View.VISIBLE);
								vipservicegive.setVisibility(View.VISIBLE);
								vipservice_remind.setText("特权已失效");
								break;
							case "GivenNotCanGive":
								// Hides the shared vipright container only when the gift-package
								// row is also hidden. getCouponList applies the mirror rule, so
								// the container disappears only when both rows are gone, whichever
								// callback finishes last.
								if (vipservice_givepackage.getVisibility() == View.GONE) {
									vipright.setVisibility(View.GONE);
								}
								vipservicegive.setVisibility(View.GONE);
								break;
							default:
								break;
						}

						if (notnormalItemses.size() > 0) {
							morevipright.setVisibility(View.VISIBLE);
							preDiagnoserecyclerview.setVisibility(View.VISIBLE);
							// Items that belong to no VIP service group are shown in a four-column
							// grid. Tapping one opens UnAbleWorkflowActivity with that item's
							// service id.
							preDiagnoserecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
							preDiagnoseListAdapter = new PreDiagnoseListAdapter(getContext(), notnormalItemses);
							preDiagnoserecyclerview.setAdapter(preDiagnoseListAdapter);
							preDiagnoseListAdapter.setOnItemClickLitener(new PreDiagnoseListAdapter.OnItemClickLitener() {
								@Override
								public void onItemClick(View view, int position) {
									Intent intent = new Intent(getActivity(), UnAbleWorkflowActivity.class);
									intent.putExtra("SERVICE_ITEMID", notnormalItemses.get(position).getServiceItemID());
									startActivity(intent);
								}

								@Override
								public void onItemLongClick(View view, int position) {

								}
							});
						}
						else {
							morevipright.setVisibility(View.GONE);
							preDiagnoserecyclerview.setVisibility(View.GONE);
						}

					}
					else {
						// Non-VIP branch: the VIP layout is hidden and the family-service list and
						// the plain service list are built instead.
						vipLayout.setVisibility(View.GONE);
						notvipLayout.setVisibility(View.VISIBLE);

						if (vipServiceModel.getFamilyItemsess().size() > 0) {
							notvipservice_LinearLayout.setVisibility(View.VISIBLE);
							mLayoutManager = new LinearLayoutManager(getActivity());
							notvipservice_recyclerview.setLayoutManager(mLayoutManager);
							notVIPFriendServiceListAdapter = new NotVIPFriendServiceListAdapter(getContext(), vipServiceModel.getFamilyItemsess());
							notvipservice_recyclerview.setAdapter(notVIPFriendServiceListAdapter);
							notVIPFriendServiceListAdapter.setOnItemClickLitener(new NotVIPFriendServiceListAdapter.OnItemClickLitener() {
								@Override
								public void onItemClick(View view, int position) {
									// The family list holds data.getFamilyItems() first, then
									// further entries. With 2 family items, positions 0 and 1 open
									// the order screen and later positions open pre-diagnosis, and
									// both pass "notvip" as the order type.
									if (position < data.getFamilyItems().size()) {
										Intent intent = new Intent(getActivity(), OrderServiceActivity.class);
										Bundle bundle = new Bundle();
										bundle.putSerializable("VIPITEMDATA", (Serializable) vipServiceModel.getFamilyItemsess().get(position));
										bundle.putString("OrderServiceType", "notvip");
										intent.putExtras(bundle);
										startActivity(intent);
									}
									else {
										Intent intent = new Intent(getActivity(), PreDiagnosisActivity.class);
										Bundle bundle = new Bundle();
										bundle.putSerializable("VIPITEMDATA", (Serializable) vipServiceModel.getFamilyItemsess().get(position));
										bundle.putString("OrderServiceType", "notvip");
										intent.putExtras(bundle);
										startActivity(intent);
									}
								}

								@Override
								public void onItemLongClick(View view, int position) {

								}
							});
						}
						else
							notvipservice_LinearLayout.setVisibility(View.GONE);


							// The unbraced else above covers only the setVisibility line. From
							// here to the end of the branch the code runs for every non-VIP
							// result, whether or not family items exist.
							mLayoutManager = new LinearLayoutManager(getActivity());
							notViprecyclerView.setLayoutManager(mLayoutManager);
							notVIPServiceListAdapter = new NotVIPServiceListAdapter(getContext(), data.getItems());
							notViprecyclerView.setAdapter(notVIPServiceListAdapter);
							notVIPServiceListAdapter.setOnItemClickLitener(new NotVIPServiceListAdapter.OnItemClickLitener() {
								@Override
								public void onItemClick(View view, int position) {
									// Each tap re-reads data.getItems(), so a tap before the list
									// is reloaded still uses the current response.
									if (data.getItems() != null) {
										Intent intent = new Intent(getActivity(), UnAbleWorkflowActivity.class);
										intent.putExtra("SERVICE_ITEMID", ((Items) data.getItems().get(position)).getServiceItemID());
										startActivity(intent);
									}

								}

								@Override
								public void onItemLongClick(View view, int position) {

								}
							});

							// Stops this RecyclerView from taking focus inside the surrounding
							// scroll view.
							notViprecyclerView.setFocusable(false);
						}
					}
				}

		});

	}

	/**
	 * Counts the coupons that can be passed to someone else and are still accepted by
	 * DateTime.compare_date(endTick), then shows that count on the gift-package row. A failed
	 * request changes nothing on screen.
	 */
	public void getCouponList() {
		counponModel.getList(new IHttpListener() {
			@Override
			public void reponse(String response, IOException exception) {
				counponList = counponModel.getCounponList();
				// Declared final so the posted Runnable can capture it. It is never null and stays
				// empty when the model returns no coupons.
				final List<CounponListResponse.Data> list =new ArrayList<>();
				if (counponList != null && counponList.size() > 0) {
					for (CounponListResponse.Data couponDate : counponList) {
						if (couponDate.getCanGiveToAnother() && DateTime.compare_date(couponDate.getEndTick())) {
							list.add(couponDate);
						}
					}
				}
					mHandler.post(new Runnable() {
					@Override
					public void run() {
                        if (list != null && list.size() > 0) {
							vipright.setVisibility(View.VISIBLE);
                            vipservice_givepackage.setVisibility(View.VISIBLE);
                            // The coloured span covers exactly the count's digits. A count of 7
                            // colours 1 character of "7次可用", 42 colours 2, and 150 colours 3.
                            SpannableStringBuilder builder = new SpannableStringBuilder(list.size() + "次可用");
							// getContext is only used for the colour once isAdded confirms the
							// fragment is still attached. Otherwise the count is shown uncoloured.
							if (isAdded()) {
								if (list.size() > 99) {

									if (getContext() != null) {
										ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary));
										builder.setSpan(redSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
									}
								} else if (list.size() < 100 && list.size() > 9) {
									ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary));
									builder.setSpan(redSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
								} else if (list.size() < 10) {
									ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary));
									builder.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
								}
							}

                            package_remind.setText(builder);
                        } else {
                            // With no giftable coupons the gift-package row is hidden, and the
                            // shared container goes too only if the transfer row is already
                            // hidden.
                            if (vipservicegive.getVisibility() == View.GONE) {
                                vipright.setVisibility(View.GONE);
                            }
                            vipservice_givepackage.setVisibility(View.GONE);
                        }
					}
				});
			}
		}, new IHttpListener() {
			@Override
			public void reponse(String response, IOException exception) {
			}
		});
	}

	//**<OBSERVABLESCROLLVIEW监听器>**
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Both scroll views report here. Scrolling more than 10 px fades the floating button out,
		// and scrolling back below 10 px fades it in. At exactly 10 px the button is left
		// unchanged, and the visibility checks stop an animation from restarting on every scroll
		// event.
		if (y > 10) {
			if (open.getVisibility() == View.VISIBLE) {
				open.startAnimation(mHiddenAction);
				open.setVisibility(View.GONE);
			}
		}
		else {
			if (y < 10 && open.getVisibility() == View.GONE) {
				open.startAnimation(mShowAction);
				open.setVisibility(View.VISIBLE);
			}
		}
	}
	//**</OBSERVABLESCROLLVIEW监听器>**
}
