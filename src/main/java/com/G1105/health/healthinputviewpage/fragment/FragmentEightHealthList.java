/*
 * Builds the final result page from the values the earlier pages left in the shared
 * InputViewActivity.inputData. It parses weight, height and score, works out a BMI and a new
 * score, and sizes two bars and an arc view from them. The score read from inputData is always
 * replaced by the computed one before it is shown. The next button writes score and BMI back into
 * inputData, inserts a new User_infer row through InputViewActivity.DB and starts MainActivity.
 * Every value is read only in onCreateView, so setUserVisibleHint rebuilds the view each time the
 * page comes into view.
 */
package com.G1105.health.healthinputviewpage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.G1105.health.DB.User_infer;
import com.G1105.health.MainActivity;
import com.G1105.health.R;
import com.G1105.health.ys.charts.HomeArc;
import com.G1105.health.healthinputviewpage.InputViewActivity;

/**
 * Result page. It shows the figure text, a weight bar, a BMI bar and a score arc. "Next" stores
 * the score and BMI, inserts a User_infer row and opens MainActivity.
 */
public class FragmentEightHealthList extends Fragment {
    LinearLayout arc;
    TextView tvbmi;
    TextView tvscore;
    TextView tvshencai;
    TextView tvweight;
    String temp;
    int score;
    int BMI;
    int weight;
    int height;
    ImageView imageweight;
    ImageView iv_healthlist;
    ImageView imagebmi;
    ImageView ib_back_eight_healthlist;
    ImageView ib_next_eight_healthlist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Weight, height and score must each be a decimal integer string, or Integer.parseInt
        // throws NumberFormatException. The parsed score is replaced further down, so here only
        // its format matters.
        weight = Integer.parseInt(InputViewActivity.inputData.getWeight());// 用户体重
        height = Integer.parseInt(InputViewActivity.inputData.getHeight());// 用户身高
        temp = InputViewActivity.inputData.getPhysical();// 用户体质
        score = Integer.parseInt(InputViewActivity.inputData.getScore());// 用户分数
        View view = inflater.inflate(R.layout.fragment_eight_healthlist, null);
        arc = (LinearLayout) view.findViewById(R.id.arc);
        tvshencai = (TextView) view.findViewById(R.id.eight_tv_shencai);
        tvscore = (TextView) view.findViewById(R.id.six_tv_score);
        tvweight = (TextView) view.findViewById(R.id.six_tv_weight);
        tvbmi = (TextView) view.findViewById(R.id.six_tv_bim);
        iv_healthlist = (ImageView) view.findViewById(R.id.iv_healthlist);
        imageweight = (ImageView) view.findViewById(R.id.six_iv_weight);
        imagebmi = (ImageView) view.findViewById(R.id.six_iv_bim);
        ib_back_eight_healthlist = (ImageView) view.findViewById(R.id.ib_back_eight_healthlist);
        ib_next_eight_healthlist = (ImageView) view.findViewById(R.id.ib_next_eight_healthlist);
        InputViewActivity.changePeople(iv_healthlist);
        temp = InputViewActivity.inputData.getPhysical();
        tvshencai.setText(changeShencai(InputViewActivity.inputData.getFigure()));
        tvweight.setText(weight + "kg");
        ViewGroup.LayoutParams para;
        para = imageweight.getLayoutParams();
        // The weight bar is as many pixels wide as the weight in kg, so 60 kg draws a 60 px bar.
        para.width = weight;
        imageweight.setLayoutParams(para);//体重
        // Weight is divided by the square of the height in metres, and the cast truncates. For
        // example, 60 kg at 170 cm gives 60 / 1.7 / 1.7 = 20.76, which becomes 20.
        BMI = (int) (weight / (height / 100.0) / (height / 100.0));
        // The bar gets 7 px per BMI point, so a BMI of 20 gives 140 px.
        int BMIW = BMI * 7;
        // Appending an empty string turns the int into text, because setText(int) would treat the
        // number as a resource id.
        tvbmi.setText(BMI + "");
        para = imagebmi.getLayoutParams();
        para.width = BMIW;
        imagebmi.setLayoutParams(para);//bmi指数像素
        // The score is a base chosen by physical level plus BMI: 初级 30, 中级 40, anything else 50.
        // For example, 中级 with BMI 20 scores 60. temp must be non-null because equals is called on
        // it.
        if (temp.equals("初级")) {
            score = 30 + BMI;
        } else {
            if (temp.equals("中级")) {
                score = 40 + BMI;
            } else {
                score = 50 + BMI;
            }
        }
        tvscore.setText("你的得分为" + score + "分");

        // The arc is built after the score branch so that it receives the final score.
        HomeArc arc1 = new HomeArc(InputViewActivity.con, score);

        arc.addView(arc1);

        //返回按钮
        ib_back_eight_healthlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back acts only while the pager is at index 9, and then moves it to 8. At any
                // other index the tap does nothing.
                if (InputViewActivity.inputViewPage.getCurrentItem() == 9) {
                    InputViewActivity.inputViewPage.setCurrentItem(8);
                }
            }
        });
        //下一步按钮
        ib_next_eight_healthlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把一些变量设置
                InputViewActivity.inputData.setScore(score + "");//设定分数
                InputViewActivity.inputData.setBmi(BMI + "");//设定bmi
                User_infer user_infer = new User_infer();
                // The row gets empty strings for nap and night sleep time and the physical level
                // as its size. Height, sex and weight are copied as the strings kept in inputData.
                user_infer.setNap_time("");
                user_infer.setHeight(InputViewActivity.inputData.getHeight());
                user_infer.setSex(InputViewActivity.inputData.getSex());
                user_infer.setSize(InputViewActivity.inputData.getPhysical());
                // The id is a random integer from 1 to 10000. Math.random() lies in [0, 1), so the
                // product plus 1 lies in [1, 10001) and the cast truncates it; for example 0.99995
                // gives 9999.5 + 1 = 10000.5, which becomes 10000.
                user_infer.setUser_id((int) (Math.random() * 10000 + 1) + "");
                user_infer.setWeight(InputViewActivity.inputData.getWeight());
                user_infer.setSleep_night_time("");
                InputViewActivity.DB.insert_user_infer(user_infer);//将一些变量插入数据库
                // MainActivity is started with InputViewActivity.con as its context.
                Intent intent = new Intent(InputViewActivity.con, MainActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * The pager builds this page while page 8 is open, before its level is picked, so the page is
     * built again each time it comes into view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and reattaching the same fragment destroys and recreates its view, so
        // onCreateView runs again and rereads inputData. The getView() check skips this before the
        // view has first been created.
        if (isVisibleToUser && getView() != null)
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    /**
     * Desc : 把身材代号转换为中文描述，未知代号时返回传入的值
     */
    public static String changeShencai(String shencai) {
        // Every comparison reads the figure from inputData rather than from the parameter, so the
        // parameter is used only as the value returned when no code matches. The caller above
        // passes that same figure. The current figure is also printed to standard output.
        System.out.println(InputViewActivity.inputData.getFigure());
        if ("xiaoshou".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "消瘦";
        } else if ("shizhong".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "适中";
        } else if ("yuanrun".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "圆润";
        } else if ("fengman".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "丰满";
        } else if ("feipang".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "肥胖";
        } else if ("jirouduozhifangduo".equals(InputViewActivity.inputData.getFigure())) {
            // The three jirouduo codes all map to 健壮, the three jirouzhong codes to 中等 and the
            // three jiroushao codes to 消瘦, whatever follows in the code.
            shencai = "健壮";
        } else if ("jirouduozhifangzhong".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "健壮";
        } else if ("jirouduozhifangshao".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "健壮";
        } else if ("jirouzhongzhifangduo".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "中等";
        } else if ("jirouzhongzhifangzhong".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "中等";
        } else if ("jirouzhongzhifangshao".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "中等";
        } else if ("jiroushaozhifangduo".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "消瘦";
        } else if ("jiroushaozhifangzhong".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "消瘦";
        } else if ("jiroushaozhifangshao".equals(InputViewActivity.inputData.getFigure())) {
            shencai = "消瘦";
        }
        return shencai;
    }

}
