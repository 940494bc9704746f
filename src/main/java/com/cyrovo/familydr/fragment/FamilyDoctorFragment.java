/*
 * Shows a map of nearby community hospitals and lets the user pick one to open its details. The
 * map's location layer calls activate, whose listener moves the camera to each fix and asks
 * LBSViewModel for hospitals around it. Each reply is drawn on the main thread by getPoints and
 * drawCenterMarker, and the bottom panel shows either a short list or one hospital's card. Marker
 * titles, markerList order and curPosition all index the same list in hospitalListResponse, so
 * they must be replaced together. Map taps, search results and the back button re-centre the map
 * and query again. Repeated fixes near the first one freeze location updates.
 */
package com.cyrovo.familydr.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.familydr.activity.CommunityHospitalActivity;
import com.cyrovo.familydr.activity.HospitalListActivity;
import com.cyrovo.familydr.activity.SearchHospitalActivity;
import com.cyrovo.familydr.adapter.HospitalAdapter;
import com.cyrovo.familydr.adapter.HospitalTagAdapter;
import com.cyrovo.familydr.adapter.MyFamilyDoctorViewPagerAdapter;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.familydr.viewModel.LBSViewModel;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.OnlineSigningInMap;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.databinding.ActivityFamilyDoctorMainBinding;
import com.cyrovo.healthbase.response.HospitalListResponse;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registered as the map's location source, marker, map-click, touch and camera listener in init
 * and setUpMap, and as the pager's page listener in initData; the camera, touch, scroll and
 * scroll-state callbacks are empty.
 */
public class FamilyDoctorFragment extends HealthBaseFragment implements AMap.OnCameraChangeListener,
		View.OnClickListener, LocationSource,
		AMap.OnMarkerClickListener,
        AMap.OnMapClickListener,
		ViewPager.OnPageChangeListener,
        AMap.OnMapTouchListener {


	//记录当前进入类型的标记
	private final static int FLAG_START_NORMAL = 0;//正常方式进入
	private final static int FLAG_START_MAIN = 1;//主页签约入口进入
	//记录标记的名称
	private final static String NAME_START_MAIN = "FLAG_START";

	/**
	 * 创建主页进入的对象
	 * @return
	 */
	public static FamilyDoctorFragment createForMain(){
        // The start flag goes into the arguments, and onSaveInstanceState copies the arguments
        // into the saved state so the flag survives recreation.
        FamilyDoctorFragment fragment = new FamilyDoctorFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(NAME_START_MAIN, FLAG_START_MAIN);
		fragment.setArguments(bundle);
		return fragment;
	}


	private ActivityFamilyDoctorMainBinding binding;
	private AMap aMap;
	private DoctorInfoResponse communityDoctorResponse;//该界面提供的数据内容
	AMapLocationListener mAMapLocationListener = null;
	/**
	 * Only written by setUserVisibleHint.
	 */
	boolean mVisibleToUser = false;//当前是否对用户可见
	/**
	 * Set true just before a camera animation starts, and cleared by that animation's onFinish, so
	 * each animation issues at most one hospital query.
	 */
	boolean clickresponse = false;//当前镜头应答,不应答则不执行任何动作
	private AMapLocationClient mlocationClient = null;
	/**
	 * Index i holds the marker for hospital i of the current response, and its title is the string
	 * form of i.
	 */
	private List<Marker> markerList = new ArrayList<Marker>();
	/**
	 * Bound to the main looper so the network callback can hand map drawing back to the UI thread;
	 * onDestroy sets it to null.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Marker centerMarker = null;
	private int start = 0;
	/**
	 * Counts location failures that moved the camera to the default point, so that move happens
	 * only once.
	 */
	private int first = 0;
	//接口调用层
	private LBSViewModel lbsViewModel = new LBSViewModel(this);

	/**
	 * Set in onActivityResult when search returns a place; onResume reads it, moves to
	 * latitude/longitude, then clears it.
	 */
	private boolean isBack;
	private double latitude;
	private double longitude;
	private MyFamilyDoctorViewPagerAdapter pagerAdapter;
	/**
	 * Index of the selected hospital in both markerList and the response list; reset to 0 on each
	 * new response.
	 */
	private int curPosition = 0;

    /**
     * 医院列表的返回列表
     */
    private HospitalListResponse hospitalListResponse;

	/**
	 * Modes for showFLHospitalWithAnim: 0 hides the bottom panel, 1 shows one hospital's card, and
	 * any other value shows the list.
	 */
	private static final int SHOW_NONE = 0;        //不显示医院列表和引导页
    private static final int SHOW_HOSPITAL_INTRODUCE = 1;   //显示医院介绍
    private static final int SHOW_HOSPITAL_LIST = 2;       //显示医院列表

	@Override
	protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
		// Not attached here, because the fragment framework adds the returned root view itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.activity_family_doctor_main, container, false);
		return binding.getRoot();
	}

    HospitalAdapter hospitalAdapter;

	@Override
	protected void init() {
		binding.back.setOnClickListener(this);
		binding.llSearch.setOnClickListener(this);
		// The MapView must get each lifecycle call it depends on; this is the first, and onResume,
		// onPause, onSaveInstanceState and onDestroy forward the rest.
		binding.map.onCreate(savedInstanceState);
		// The map is fetched and configured only once, so a repeated init keeps the same AMap and
		// its listeners.
		if (aMap == null) {
			aMap = binding.map.getMap();
			setUpMap();
		}
		aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
		binding.check.setOnClickListener(this);
        aMap.setOnMapTouchListener(this);

        //列表
        hospitalAdapter = new HospitalAdapter(getContext());
        hospitalAdapter.setOnItemClickListener(new HospitalAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view, HospitalListResponse.data.hospitalPoiDtos data) {
                // List rows open the same detail screen as the card, with request code 102.
                turnToHospitalIntroActivity(data.getHospitalId());
            }
        });
        binding.rvHospitalList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvHospitalList.setAdapter(hospitalAdapter);
        binding.rvHospitalList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A 1-pixel top offset on every row acts as the gap between rows.
                outRect.top = 1;
            }
        });

        //查看全部
        binding.rlSeeAll.setOnClickListener(this);

        //医院简介
        binding.introLayout.setOnClickListener(this);

        binding.toolBarImageView.setOnClickListener(this);
    }

	/**
	 * Up to 999 metres are shown as whole metres; larger values are rounded to tens of metres and
	 * then shown with one decimal, e.g. 1234 gives 123.4, rounded to 123, then 1.23, formatted as
	 * "1.2km".
	 */
	public String getDistance(long meters) {
		String value = "";
		if (meters > 999) {
			float distance = Math.round(meters / 10f) / 100f;
			DecimalFormat df = new DecimalFormat("0.0");
			value = df.format(distance) + "km";
		} else {
			value = meters + "m";
		}
		return value;
	}

	@Override
	public <T extends BaseViewModel> T getModel() {
		// Unchecked cast; callers get the LBSViewModel whatever T they ask for.
		return (T) lbsViewModel;
	}

	/**
	 * Builds one pager page per hospital, with name, distance and a horizontal tag row that is
	 * hidden when tags are null. A null or empty list leaves the current pager as it is.
	 */
	public void initData(List<HospitalListResponse.data.hospitalPoiDtos> hospitalPoiDtos) {
		List<View> viewList = new ArrayList<>();
		if (hospitalPoiDtos != null && hospitalPoiDtos.size() > 0) {
			for (int i = 0; i < hospitalPoiDtos.size(); i++) {
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.family_doctor_intro_list_item, null);
				TextView title = (TextView) view.findViewById(R.id.title);
				TextView distance = (TextView) view.findViewById(R.id.distance);
				RecyclerView tip = (RecyclerView) view.findViewById(R.id.rcl_tip);
				title.setText(hospitalPoiDtos.get(i).getName());
				distance.setText(getDistance(hospitalPoiDtos.get(i).getDistance()));
				if (hospitalPoiDtos.get(i).getTags() != null) {
					tip.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
					HospitalTagAdapter adapter = new HospitalTagAdapter(getContext());
					tip.setAdapter(adapter);
                    tip.addItemDecoration(new RecyclerView.ItemDecoration() {
						@Override
						public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
						                           RecyclerView.State state) {
							// Puts an 11dp gap before each tag chip.
							outRect.left = (int) getResources().getDimension(R.dimen.dp11);
						}
					});
					adapter.setList(hospitalPoiDtos.get(i).getTags());
					tip.setVisibility(View.VISIBLE);
				} else {
					tip.setVisibility(View.GONE);
				}
				viewList.add(view);
			}
			pagerAdapter = new MyFamilyDoctorViewPagerAdapter(getContext(), viewList, hospitalPoiDtos);
			// Page clicks start with request 102, so an OK result also closes the host activity in
			// onActivityResult.
			pagerAdapter.setViewClick(v -> startActivityForResult(v, 102));
			binding.hospitalIntro.setAdapter(pagerAdapter);
			binding.hospitalIntro.addOnPageChangeListener(this);
			// Keeps every page alive, so swiping never re-inflates views.
			binding.hospitalIntro.setOffscreenPageLimit(hospitalPoiDtos.size());
		}
	}

	/**
	 * 设置一些amap的属性
	 */
	public void setUpMap() {
		// Enabling the location layer with this fragment as LocationSource is what leads the map
		// to call activate and deactivate.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		MyLocationStyle myLocationStyle;
		myLocationStyle = new MyLocationStyle();
		// The blue-dot icon is rendered from a layout, and the accuracy circle gets no border and
		// a light fill.
		myLocationStyle.myLocationIcon(ImageNormal(R.layout.location_poi_view));
		myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(getResources().getColor(R.color.colorPrimary_20));// 设置圆形的填充颜色
		aMap.setMyLocationStyle(myLocationStyle);
		// 缩放按钮
		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
	}

	/**
	 * 在地图上绘制医院标记，并显示医院列表
	 *
	 * @param hospitalPoiDtos
	 */
	public void getPoints(List<HospitalListResponse.data.hospitalPoiDtos> hospitalPoiDtos) {
		// Old markers are removed from the map first so repeated queries do not stack markers.
		for (Marker marker : markerList) {
			marker.remove();
		}
		markerList.clear();
		if (hospitalPoiDtos != null && hospitalPoiDtos.size() > 0) {
			for (int i = 0; i < hospitalPoiDtos.size(); i++) {
				LatLng latLng = new LatLng(hospitalPoiDtos.get(i).getLat(), hospitalPoiDtos.get(i).getLon());
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.position(latLng);
				markerOption.icon(ImageNormal(R.layout.normal_poi_view));
				// The title carries the index back to onMarkerClick, which parses it with
				// Integer.parseInt.
				markerOption.title("" + i);
				markerList.add(aMap.addMarker(markerOption));
			}

            // If the list is already on screen it is refreshed in place; otherwise the panel
            // animates into list mode and refreshes once the animation has run.
            if (binding.llHospitalList.isShown() && hospitalPoiDtos.size() > 0) {
                updateHospitalListView(hospitalPoiDtos);         //更新数据
            } else {
                showFLHospitalWithAnim(SHOW_HOSPITAL_LIST, new Runnable() {
                    @Override
                    public void run() {
                        updateHospitalListView(hospitalPoiDtos);         //更新数据
                    }
                });
            }

		} else {
            // An empty or null result hides the panel and the "see all" entry.
            showFLHospitalWithAnim(SHOW_NONE, null);
            binding.rlSeeAll.setVisibility(View.GONE);
		}
	}

    private void updateHospitalListView(List<HospitalListResponse.data.hospitalPoiDtos> hospitalPoiDtos) {
        // At most two rows are shown inline. For example, 5 hospitals show the first two and
        // reveal "see all", while 2 hospitals show both and hide it.
        if (hospitalPoiDtos.size() > 2) {
            hospitalAdapter.setList(hospitalPoiDtos.subList(0, 2));
            binding.rlSeeAll.setVisibility(View.VISIBLE);
        } else {
            hospitalAdapter.setList(hospitalPoiDtos);
            binding.rlSeeAll.setVisibility(View.GONE);
        }
    }

	/**
	 * 将布局转换为标记图标
	 *
	 * @param layoutId
	 * @return
	 */
	private BitmapDescriptor ImageNormal(int layoutId) {
		View view = null;
		view = getActivity().getLayoutInflater().inflate(layoutId, null);
		return BitmapDescriptorFactory.fromView(view);
	}

	/**
	 * 生成显示附近医院数量的中心点图标
	 *
	 * @param layoutId
	 * @return
	 */
	private BitmapDescriptor ImageCenter(int layoutId, int totalCount) {
		View view = null;
		view = getActivity().getLayoutInflater().inflate(layoutId, null);
		TextView textView = (TextView) view.findViewById(R.id.center_point_text);
		if (totalCount == 0) {
			textView.setText("附近暂无社区医院");
		} else {
			textView.setText("附近" + totalCount + "家社区医院");
		}
		return BitmapDescriptorFactory.fromView(view);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		super.onResume();
		binding.map.onResume();
		// Asks for fine location permission on every resume; the answer comes back through
		// onPermissionResult.
		PermissionUtil.Builder.create(((BaseActivity) getActivity()), Manifest.permission.ACCESS_FINE_LOCATION).setContent(getResources().getString(R.string.permission_location)).excute();
		// onActivityResult runs before onResume, so a place picked in search is applied here once
		// the map is resumed.
		if (isBack) {
			moveCamera(latitude, longitude);
			isBack = false;
		}
	}

	@Override
	public void refreshAllData() {
		super.refreshAllData();
		if (isVisible() && binding != null && binding.map != null) {
			binding.map.onResume();
			if (aMap.getMyLocation() != null) {
				getHospitalList(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
			}
		}
	}

	/**
	 * Queries hospitals around the given centre. On success it reads the parsed response from the
	 * view model, not from the raw result string. When e is non-null nothing happens.
	 */
	public void getHospitalList(final double centerLat, final double centerLon) {
		OnlineSigningInMap.HospitalData data = new OnlineSigningInMap.HospitalData();
		data.setCenterLat(centerLat);
		data.setCenterLon(centerLon);
		lbsViewModel.getHospitalList(data, new IHttpListener() {
			@Override
			public void reponse(String requestId, String result, IOException e) {
				if (e == null) {
					// The callback may arrive after the activity is gone; then nothing is drawn.
					if (getActivity() == null || getActivity().isDestroyed()) {
						return;
					}
					curPosition = 0;
					hospitalListResponse = lbsViewModel.getHospitalListResponse();
					// A draw task still waiting in the handler is dropped, so only the newest
					// response reaches the map.
					if (mAMapRunable != null) {
						mHandler.removeCallbacks(mAMapRunable);
					}
					mAMapRunable = new Runnable() {
						@Override
						public void run() {
							if (getActivity() != null) {
								getPoints(hospitalListResponse.getData().getHospitalPoiDtos());
								drawCenterMarker(hospitalListResponse.getData().getTotalCount(), centerLat, centerLon);
								// Zoom 13 is set after drawing, whatever the zoom was before.
								aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
							}
						}
					};
					mHandler.post(mAMapRunable);
				}
			}
		});
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		binding.map.onPause();
		// Location updates stop while paused; onPermissionResult, the back button and activate
		// start them again.
		mlocationClient.stopLocation();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        if (binding != null) {
            // binding can be null after onDestroy, so map state is saved only while views exist.
            binding.map.onSaveInstanceState(outState);
        }
    	/*
     * 参数添加完毕之后传入outState中
     */
        if (getArguments() != null)
            outState.putAll(getArguments());
	}

	/**
	 * The draw task most recently posted by getHospitalList.
	 */
	private Runnable mAMapRunable = null;

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDestroy() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			if (mAMapLocationListener != null) {
				mlocationClient.unRegisterLocationListener(mAMapLocationListener);
			}
			mlocationClient.onDestroy();
			mlocationClient = null;
		}
		binding.map.onDestroy();
		super.onDestroy();
		aMap = null;
		mHandler = null;
		binding = null;
		lbsViewModel = null;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	/**
	 * 对镜头加载完成之后的事件监听方法(漫游完成，或用户手动滑动停止之后)
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		mVisibleToUser = isVisibleToUser;
	}

	/**
	 * Returns the first visible fragment in the host activity's manager, in list order, or null
	 * when none is visible.
	 */
	public Fragment getVisibleFragment() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		List<Fragment> fragments = fragmentManager.getFragments();
		for (Fragment fragment : fragments) {
			if (fragment != null && fragment.isVisible())
				return fragment;
		}
		return null;
	}

	@Override
	public void onStop() {
		// times is static, so this reset affects every instance.
		times = 0;
		super.onStop();
	}

	/**
	 * Shifted into the upper bits by makeRequestCode.
	 */
	private transient int index;

	@Override
	protected String getCustomTitle() {
		return "family_doc_brs";
	}

	/**
	 * Filled from each successful fix and passed to search so it can look in the user's city.
	 */
	private String cityCode = "";
	/**
	 * Counts fixes that isSameLocation matched with the first fix; nothing in this class resets
	 * it.
	 */
	private int recordNum = 0;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The back button restarts location tracking; the dimmed alpha marks that the map is
		// following the user again.
		if (id == R.id.back) {
            clickresponse = true;
            binding.back.setAlpha(0.5F);
            startLocation();
		} else if (id == R.id.check || id == R.id.intro_layout) {
            EHelper.recordViewClick(getContext(), EHelper.ClickCustomTitles.click_check_btn, "Button", "点击查看", getScreenName(), getScreenTitle());
            // Opens the hospital currently selected by curPosition, which marker taps and page
            // swipes update.
            turnToHospitalIntroActivity(hospitalListResponse.getData().getHospitalPoiDtos().get(curPosition).getHospitalId());
		} else if (id == R.id.ll_search) {
            Intent intent = new Intent(getContext(), SearchHospitalActivity.class);
            intent.putExtra("city_code", cityCode);
            // Request 1 pairs with the result-code-3 branch of onActivityResult.
            startActivityForResult(intent, 1);
		} else if (id == R.id.rlSeeAll) {
            Intent listIntent = new Intent(getContext(), HospitalListActivity.class);
            // The whole response is serialised to JSON and handed over, not just the two rows
            // shown.
            listIntent.putExtra("data", JSON.toJSONString(hospitalListResponse));
            startActivityForResult(listIntent, 102);
		} else if (id == R.id.toolBarImageView) {
            getActivity().finish();
		}
	}

    /**
     * 进入医院详情的页面
     * @param hospitalId
     */
    private void turnToHospitalIntroActivity(long hospitalId) {
        Intent intent = new Intent(getActivity(), CommunityHospitalActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        startActivityForResult(intent, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// Search returns result 3 with a place. The coordinates default to the current fix, and
		// they are kept only when a fix exists, because moveCamera needs one too.
		if (requestCode == 1) {
			if (resultCode == 3) {
				if (aMap != null && aMap.getMyLocation() != null) {
					isBack = true;
					latitude = data.getDoubleExtra("latitude", aMap.getMyLocation().getLatitude());
					longitude = data.getDoubleExtra("longitude", aMap.getMyLocation().getLongitude());
				}
			}
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
		if (mlocationClient == null) {
			// 初始化定位
			mlocationClient = new AMapLocationClient(getContext());
			AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
			//初始化定位参数
			if (mAMapLocationListener == null) {
				mAMapLocationListener = new AMapLocationListener() {

					@Override
					public void onLocationChanged(AMapLocation aMapLocation) {
						if (onLocationChangedListener != null && aMapLocation != null) {
							if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
								// Only the first successful fix is kept; recordLocation compares
								// every later fix with it.
								if (currentLocation == null) {
									currentLocation = aMapLocation;
								}
								// Each fix moves the camera there at zoom 13 and queries hospitals
								// around it.
								CameraPosition cpNew = CameraPosition.fromLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 13f);
								aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cpNew));
								cityCode = aMapLocation.getCityCode();
								getHospitalList(aMapLocation.getLatitude(), aMapLocation.getLongitude());
								onLocationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
								recordLocation(aMapLocation);
								// recordLocation may have set freezeLocation just above, so
								// updates stop as soon as the third nearby fix arrives.
								if (freezeLocation) {
									mlocationClient.stopLocation();//停止定位
								}
							} else {
								// Only the first failure moves the camera to the fixed default
								// point; later failures are just logged.
								if (first == 0) {
									//首次定位失败时移动到默认位置
									LatLng hxyy = new LatLng(30.657451, 104.065749);
									aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(hxyy, 13));
									first++;
								}
								String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
								Log.e("AmapErr", errText);
							}
						}
					}
				};
			}
			mlocationClient.setLocationListener(mAMapLocationListener);
			//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位参数
			mlocationClient.setLocationOption(mLocationOption);

		}
		mlocationClient.startLocation();
	}


	@Override
	public void deactivate() {
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}

	/**
	 * 在中心点绘制显示附近医院数量的标记
	 *
	 */
	public void drawCenterMarker(int totalCount, double centerLat, double centerLon) {
		if (centerMarker != null)
			centerMarker.remove();
		LatLng latLng = new LatLng(centerLat, centerLon);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(ImageCenter(R.layout.map_center_view, totalCount));
        centerMarker = aMap.addMarker(markerOption);
        // Kept above the hospital markers so the count stays readable.
        centerMarker.setToTop();
	}

	@Override
	public void onTouch(MotionEvent motionEvent) {

	}

	@Override
	public void onPermissionResult(int permissionTag, int result) {
		super.onPermissionResult(permissionTag, result);
		if (result == 1 && mlocationClient != null) {
			mlocationClient.startLocation();
		}
	}

	private void startLocation() {
		// Clears the freeze so fixes move the map again until recordLocation freezes it.
		freezeLocation = false;
		if (mlocationClient != null) {
			mlocationClient.startLocation();
		}
	}

	@Override
	public void onMapClick(final LatLng latLng) {
        freezeLocation = true;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
		}
		binding.back.setAlpha(1F);
		float currentGrade = aMap.getCameraPosition().zoom;
		clickresponse = true;
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, currentGrade), new AMap.CancelableCallback() {
			@Override
			public void onFinish() {
				if (clickresponse) {
					clickresponse = false;
					getHospitalList(latLng.latitude, latLng.longitude);
				}
			}

			@Override
			public void onCancel() {
			}
		});

	}

	/**
	 * Static, so the count is shared by every instance; onStop resets it.
	 */
	private static int times = 0;

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.getTitle() == null) {
			// With no hospital markers the tap is consumed and nothing changes.
			if (markerList.isEmpty()) {
				return true;
			}
			if (markerList != null && markerList.get(0) != null) {
				markerList.get(0).setIcon(ImageNormal(R.layout.press_poi_view));
				if (curPosition != 0) {
					markerList.get(curPosition).setIcon(ImageNormal(R.layout.normal_poi_view));
				}
			}
			curPosition = 0;
		} else {
			curPosition = Integer.parseInt(marker.getTitle());
		}
		final String markerTitle = curPosition + "";
        // The card is filled in only after the panel has switched to intro mode.
        showFLHospitalWithAnim(SHOW_HOSPITAL_INTRODUCE, new Runnable() {
            @Override
            public void run() {
                hospitalIntro(hospitalListResponse.getData().getHospitalPoiDtos().get(curPosition));
            }
        });

		// Highlights the one marker whose title matches the selection and resets all others.
		for (Marker currentmarker : markerList) {
			if (currentmarker.getTitle().equals(markerTitle)) {
				currentmarker.setIcon(ImageNormal(R.layout.press_poi_view));
			} else {
				currentmarker.setIcon(ImageNormal(R.layout.normal_poi_view));
			}
		}
		return true;
	}

	/**
	 * 按距离比较两家医院
	 */
	private static final class ComparatorValues implements Comparator<HospitalListResponse.data.hospitalPoiDtos> {

		@Override
		public int compare(HospitalListResponse.data.hospitalPoiDtos object1,
		                   HospitalListResponse.data.hospitalPoiDtos object2)// 实现接口中的方法
		{
			long m1 = object1.getDistance();
			long m2 = object2.getDistance();
			int result = 0;
			if (m1 > m2)// 如果m1大m2小，返回正数
			{
				result = 1;
			}
			if (m1 <= m2) {
				result = -1;
			}
			return result;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
		curPosition = position;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Marker marker = markerList.get(position);
				if (marker != null) {
					markerList.get(position).setToTop();
					markerList.get(position).setIcon(ImageNormal(R.layout.press_poi_view));
					if (position == 0) {
						markerList.get(position + 1).setIcon(ImageNormal(R.layout.normal_poi_view));
					} else if (position == markerList.size() - 1) {
						markerList.get(position - 1).setIcon(ImageNormal(R.layout.normal_poi_view));
					} else if (position < markerList.size() - 1 && position > 0) {
						markerList.get(position - 1).setIcon(ImageNormal(R.layout.normal_poi_view));
						markerList.get(position + 1).setIcon(ImageNormal(R.layout.normal_poi_view));
					}
				}
			}
		}, 300);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Without a current fix nothing moves. Otherwise it uses the same one-query guard as
	 * onMapClick, keeps the current zoom and queries at the new centre when the animation
	 * finishes.
	 */
	private void moveCamera(final double latitude, final double longitude) {
		if (aMap.getMyLocation() != null) {
			clickresponse = true;
			binding.back.setAlpha(1F);
			LatLng latLng = new LatLng(latitude, longitude);
			float currentGrade = aMap.getCameraPosition().zoom;
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, currentGrade), new AMap.CancelableCallback() {
				@Override
				public void onFinish() {
					if (clickresponse) {
						clickresponse = false;
						getHospitalList(latitude, longitude);
					}
				}

				@Override
				public void onCancel() {
				}
			});
		}
	}

	/**
	 * The request code must fit in 8 bits, so negative codes or codes above 255 throw. index goes
	 * into bits 16 and up; for example, index 2 and code 5 give 131077.
	 */
	protected int makeRequestCode(int requestCode) {
		if ((requestCode & 0xffffff00) != 0) {
			throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
		}
		return (index << 16) + (requestCode & 0xff);
	}

	/**
	 * Set once from the first successful fix and never replaced here.
	 */
	private AMapLocation currentLocation;

	/**
	 * The first fix matches itself and counts 1, so the third fix near it freezes updates. Because
	 * recordNum is never reset, after that every nearby fix freezes again at once.
	 */
	private void recordLocation(AMapLocation aMapLocation) {
		if (isSameLocation(aMapLocation, currentLocation)) {
			recordNum++;
		}
		if (recordNum >= 3) {
			freezeLocation = true;
		} else {
			freezeLocation = false;
		}
	}

	private boolean freezeLocation;

	// 纬度或经度任一相差不超过0.01即视为同一位置
	private boolean isSameLocation(AMapLocation aMapLocation, AMapLocation currentLocation) {
		if (aMapLocation != null && currentLocation != null) {
			boolean lat = !(Math.abs(aMapLocation.getLatitude() - currentLocation.getLatitude()) > 0.01F);
			boolean lnt = !(Math.abs(aMapLocation.getLongitude() - currentLocation.getLongitude()) > 0.01F);
			if (lat || lnt) {
				return true;
			}
		}
		return false;
	}

    /**
     * 显示医院介绍或是医院列表
     *
     * @param show 0表示不显示，1表示显示医院介绍，2表示显示医院列表
     */
    private void showFLHospitalWithAnim(final int show, final Runnable runnable) {
        switch (show) {
            case SHOW_NONE: {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_push_bottom_out);
                Animation.AnimationListener animListener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.flHospital.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                };
                animation.setAnimationListener(animListener);
                binding.flHospital.startAnimation(animation);
                break;
            }
            default: {
                if (binding.flHospital.isShown()) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_push_bottom_out);
                    Animation.AnimationListener animListener = new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (runnable != null) {
                                binding.flHospital.post(runnable);
                            }

                            showFLHospital(show == SHOW_HOSPITAL_INTRODUCE);

                            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_push_bottom_in);
                            binding.flHospital.startAnimation(anim);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    };
                    animation.setAnimationListener(animListener);
                    binding.flHospital.startAnimation(animation);
                } else {
                    if (runnable != null) {
                        binding.flHospital.post(runnable);
                    }

                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_push_bottom_in);
                    binding.flHospital.startAnimation(animation);

                    binding.flHospital.setVisibility(View.VISIBLE);
                    showFLHospital(show == SHOW_HOSPITAL_INTRODUCE);
                }
                break;
            }
        }
    }

    /**
     * Intro and list share the panel; exactly one of them is visible.
     */
    private void showFLHospital(boolean showIntro) {
        if (showIntro) {
            binding.introLayout.setVisibility(View.VISIBLE);
            binding.llHospitalList.setVisibility(View.GONE);
        } else {
            binding.introLayout.setVisibility(View.GONE);
            binding.llHospitalList.setVisibility(View.VISIBLE);
        }
    }

	private void showRLLocationWithAnim() {
		// REVERSE with repeat count 2 plays the animation out, back and out again, three runs in
		// all.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out_intro);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(2);
		binding.bgLayout.startAnimation(animation);
	}

	/**
	 * Fills the single reused intro card for one hospital. A fresh tag adapter is set on each
	 * call.
	 */
	private void hospitalIntro(HospitalListResponse.data.hospitalPoiDtos hospitalPoiDto) {
		View view = binding.layoutHospitalIntro;
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView distance = (TextView) view.findViewById(R.id.distance);
		RecyclerView tip = (RecyclerView) view.findViewById(R.id.rcl_tip);
		title.setText(hospitalPoiDto.getName());
		distance.setText(getDistance(hospitalPoiDto.getDistance()));
		if (hospitalPoiDto.getTags() != null) {
			tip.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
			HospitalTagAdapter adapter = new HospitalTagAdapter(getContext());
			tip.setAdapter(adapter);
			// The old decoration is removed first; otherwise each call would add another 11dp
			// offset to the tags.
			if (tip.getItemDecorationCount() > 0) {
				tip.removeItemDecoration(tip.getItemDecorationAt(0));
			}
            tip.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					outRect.left = (int) getResources().getDimension(R.dimen.dp11);
				}
			});
			adapter.setList(hospitalPoiDto.getTags());
			tip.setVisibility(View.VISIBLE);
		} else {
			tip.setVisibility(View.GONE);
		}
	}
}
