/*
 * Shows one level of a four-step leave-reason picker inside EditMainActivity and returns the
 * tapped label as the activity result. onAttach stores the host activity. onCreateView then reads
 * the host's fieldType (201, 202, 203 or 216) to choose the title and the level. It also reads the
 * intent's "data" extra, the label picked one level up, to choose which child labels to list. Each
 * label becomes a one-key map that a SimpleAdapter binds to a row. A row tap sends the trimmed
 * label back under "result", using fieldType as the result code, and closes the activity; the back
 * button closes it without setting a result.
 */
package com.nortefen.cattle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.TitleLayout;

/**
 * Picks a herd-leave category, reason, reason type or detailed reason, depending on the
 * edit mode of the hosting activity and the previous choice passed as "data".
 */
@SuppressLint({"NewApi"})
public class LeaveReasonFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    // Host activity, set in onAttach and read by onCreateView and both click handlers. It stays
    // null until the fragment is attached, so every other method relies on onAttach having run
    // first.
    private EditMainActivity editActivity = null;

    @Override // android.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for any other host type, so this fragment only works
        // inside EditMainActivity. That activity's fieldType and launching intent drive everything
        // the list shows.
        this.editActivity = (EditMainActivity) activity;
    }

    @Override // android.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating with a null parent means the layout root's layout parameters are not applied
        // here; the fragment manager adds the returned view to the container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_groupname, null);
        View findViewById = inflate.findViewById(R.id.btn_back);
        ListView listView = (ListView) inflate.findViewById(R.id.lvEdit);
        // One map per row, each holding its label under "name"; the order of the add calls below
        // is the display order. If no branch matches, the list stays empty and the screen shows
        // only the title.
        List arrayList = new ArrayList();
        // The label chosen at the previous level, supplied by whoever started the host activity.
        // Cases 202, 203 and 216 call equals on it directly, so those modes need the intent to
        // carry a non-null "data" string; case 201 never reads it.
        String stringExtra = this.editActivity.getIntent().getStringExtra("data");
        // fieldType selects the level: 201 lists categories, 202 lists reasons for a category, 203
        // lists reason types for a reason, and 216 lists detailed reasons for a reason type. Any
        // other value leaves the list empty and sets no title.
        switch (this.editActivity.fieldType) {
            // The top level ignores the extra and always offers the same three categories, which
            // are the labels case 202 matches against.
            case 201:
                HashMap hashMap = new HashMap();
                hashMap.put("name", "淘汰");
                HashMap hashMap2 = new HashMap();
                hashMap2.put("name", "死亡");
                HashMap hashMap3 = new HashMap();
                hashMap3.put("name", "转场");
                arrayList.add(hashMap);
                arrayList.add(hashMap2);
                arrayList.add(hashMap3);
                // The title is set through a static call on TitleLayout, not through a view found
                // in this fragment's layout.
                TitleLayout.setTitle("离群类别");
                break;
            case 202:
                // The title is set before matching, so an extra that matches nothing still shows
                // this title over an empty list.
                TitleLayout.setTitle("离群原因");
                // Each branch compares the extra with one category label from case 201 exactly.
                // The comparison is whitespace-sensitive, so an extra with stray spaces matches
                // nothing.
                if (stringExtra.equals("淘汰")) {
                    HashMap hashMap12 = new HashMap();
                    hashMap12.put("name", "其他");
                    HashMap hashMap13 = new HashMap();
                    hashMap13.put("name", "疾病");
                    HashMap hashMap14 = new HashMap();
                    hashMap14.put("name", "禁配");
                    HashMap hashMap15 = new HashMap();
                    hashMap15.put("name", "年老");
                    arrayList.add(hashMap12);
                    arrayList.add(hashMap13);
                    arrayList.add(hashMap14);
                    arrayList.add(hashMap15);
                } else if (stringExtra.equals("死亡")) {
                    HashMap hashMap10 = new HashMap();
                    hashMap10.put("name", "疾病");
                    HashMap hashMap11 = new HashMap();
                    hashMap11.put("name", "其他");
                    arrayList.add(hashMap10);
                    arrayList.add(hashMap11);
                } else if (stringExtra.equals("转场")) {
                    HashMap hashMap9 = new HashMap();
                    hashMap9.put("name", "转场");
                    arrayList.add(hashMap9);
                }
                break;
            case 203:
                TitleLayout.setTitle("原因类型");
                // These branches key on the reason labels from case 202. "疾病" can be reached from
                // both "淘汰" and "死亡" and gives the same list either way, because only the label is
                // passed down, not the category.
                if (stringExtra.equals("疾病")) {
                    // Twenty-two disease types are listed. Case 216 has detailed lists only for
                    // the first eight, so picking a later one, for example "呼吸系统", leads to an
                    // empty list at the next level.
                    HashMap hashMap16 = new HashMap();
                    hashMap16.put("name", "营养代谢性疾病");
                    HashMap hashMap17 = new HashMap();
                    hashMap17.put("name", "消化系统疾病");
                    HashMap hashMap18 = new HashMap();
                    hashMap18.put("name", "乳房疾病");
                    HashMap hashMap19 = new HashMap();
                    hashMap19.put("name", "四肢疾病");
                    HashMap hashMap20 = new HashMap();
                    hashMap20.put("name", "外科感染");
                    HashMap hashMap21 = new HashMap();
                    hashMap21.put("name", "损伤");
                    HashMap hashMap22 = new HashMap();
                    hashMap22.put("name", "疝");
                    HashMap hashMap23 = new HashMap();
                    hashMap23.put("name", "生殖系统疾病");
                    HashMap hashMap24 = new HashMap();
                    hashMap24.put("name", "呼吸系统");
                    HashMap hashMap25 = new HashMap();
                    hashMap25.put("name", "眼病");
                    HashMap hashMap26 = new HashMap();
                    hashMap26.put("name", "传染病");
                    HashMap hashMap27 = new HashMap();
                    hashMap27.put("name", "寄生虫病");
                    HashMap hashMap28 = new HashMap();
                    hashMap28.put("name", "应激与过敏");
                    HashMap hashMap29 = new HashMap();
                    hashMap29.put("name", "犊牛疾病");
                    HashMap hashMap30 = new HashMap();
                    hashMap30.put("name", "皮肤疾病");
                    HashMap hashMap31 = new HashMap();
                    hashMap31.put("name", "心血管系统疾病");
                    HashMap hashMap32 = new HashMap();
                    hashMap32.put("name", "中毒性疾病");
                    HashMap hashMap33 = new HashMap();
                    hashMap33.put("name", "肿瘤性疾病");
                    HashMap hashMap34 = new HashMap();
                    hashMap34.put("name", "蹄病疾病");
                    HashMap hashMap35 = new HashMap();
                    hashMap35.put("name", "意外损伤和死亡");
                    HashMap hashMap36 = new HashMap();
                    hashMap36.put("name", "泌尿系统疾病");
                    HashMap hashMap37 = new HashMap();
                    hashMap37.put("name", "产后护理");
                    arrayList.add(hashMap16);
                    arrayList.add(hashMap17);
                    arrayList.add(hashMap18);
                    arrayList.add(hashMap19);
                    arrayList.add(hashMap20);
                    arrayList.add(hashMap21);
                    arrayList.add(hashMap22);
                    arrayList.add(hashMap23);
                    arrayList.add(hashMap24);
                    arrayList.add(hashMap25);
                    arrayList.add(hashMap26);
                    arrayList.add(hashMap27);
                    arrayList.add(hashMap28);
                    arrayList.add(hashMap29);
                    arrayList.add(hashMap30);
                    arrayList.add(hashMap31);
                    arrayList.add(hashMap32);
                    arrayList.add(hashMap33);
                    arrayList.add(hashMap34);
                    arrayList.add(hashMap35);
                    arrayList.add(hashMap36);
                    arrayList.add(hashMap37);
                } else if (stringExtra.equals("禁配")) {
                    HashMap hashMap101 = new HashMap();
                    hashMap101.put("name", "产奶量低");
                    HashMap hashMap102 = new HashMap();
                    hashMap102.put("name", "蹄病");
                    HashMap hashMap103 = new HashMap();
                    hashMap103.put("name", "子宫粘连");
                    HashMap hashMap104 = new HashMap();
                    hashMap104.put("name", "卵巢粘连");
                    HashMap hashMap105 = new HashMap();
                    hashMap105.put("name", "输卵管炎");
                    HashMap hashMap106 = new HashMap();
                    // This label ends with a space. The row displays it as is, but onItemClick
                    // trims the text, so the caller receives it without the trailing space.
                    hashMap106.put("name", "生殖系统先天性发育不良 ");
                    HashMap hashMap107 = new HashMap();
                    hashMap107.put("name", "体格发育不良");
                    HashMap hashMap108 = new HashMap();
                    hashMap108.put("name", "恶癖牛");
                    HashMap hashMap109 = new HashMap();
                    hashMap109.put("name", "不孕症");
                    HashMap hashMap110 = new HashMap();
                    hashMap110.put("name", "宫颈闭锁");
                    HashMap hashMap111 = new HashMap();
                    hashMap111.put("name", "乳房下垂");
                    HashMap hashMap112 = new HashMap();
                    hashMap112.put("name", "乳头不规则");
                    HashMap hashMap113 = new HashMap();
                    hashMap113.put("name", "乳区坏死");
                    HashMap hashMap114 = new HashMap();
                    hashMap114.put("name", "子宫肌瘤");
                    HashMap hashMap115 = new HashMap();
                    // "产道拉伤" also appears under "生殖系统疾病" in case 216. The caller can tell the two
                    // apart only by the result code, 203 here or 216 there.
                    hashMap115.put("name", "产道拉伤");
                    HashMap hashMap116 = new HashMap();
                    hashMap116.put("name", "习惯性流产");
                    arrayList.add(hashMap101);
                    arrayList.add(hashMap102);
                    arrayList.add(hashMap103);
                    arrayList.add(hashMap104);
                    arrayList.add(hashMap105);
                    arrayList.add(hashMap106);
                    arrayList.add(hashMap107);
                    arrayList.add(hashMap108);
                    arrayList.add(hashMap109);
                    arrayList.add(hashMap110);
                    arrayList.add(hashMap111);
                    arrayList.add(hashMap112);
                    arrayList.add(hashMap113);
                    arrayList.add(hashMap114);
                    arrayList.add(hashMap115);
                    arrayList.add(hashMap116);
                } else if (stringExtra.equals("转场")) {
                    HashMap hashMap117 = new HashMap();
                    hashMap117.put("name", "转场");
                    arrayList.add(hashMap117);
                } else if (stringExtra.equals("其他")) {
                    HashMap hashMap118 = new HashMap();
                    hashMap118.put("name", "不明原因");
                    HashMap hashMap119 = new HashMap();
                    hashMap119.put("name", "出售");
                    arrayList.add(hashMap118);
                    arrayList.add(hashMap119);
                } else if (stringExtra.equals("年老")) {
                    HashMap hashMap120 = new HashMap();
                    hashMap120.put("name", "年老");
                    arrayList.add(hashMap120);
                }
                // An extra matching none of these six labels leaves the list empty under the
                // title. This includes a disease-type label passed in by mistake.
                break;
            // Detailed reasons are chosen by negated equals tests nested eight deep. When the
            // extra differs, control drops one level inward; if it matches none of the eight
            // types, it reaches the innermost break with an empty list. A match runs the else
            // block of its level, which ends with its own break, so no branch falls through to
            // default.
            case 216:
                TitleLayout.setTitle("离群详细原因");
                // Trace for "乳房疾病": the first two tests are true because the extra differs, the
                // third is false, so control jumps to that level's else block, adds nine labels
                // and breaks.
                if (!stringExtra.equals("营养代谢性疾病")) {
                    if (!stringExtra.equals("消化系统疾病")) {
                        if (!stringExtra.equals("乳房疾病")) {
                            if (!stringExtra.equals("四肢疾病")) {
                                if (!stringExtra.equals("外科感染")) {
                                    if (!stringExtra.equals("损伤")) {
                                        if (!stringExtra.equals("疝")) {
                                            if (!stringExtra.equals("生殖系统疾病")) {
                                                // Reached only when the extra matches none of the
                                                // eight handled disease types. The switch exits with
                                                // an empty list.
                                                break;
                                            } else {
                                                // Reached when the extra equals "生殖系统疾病". These
                                                // sixteen labels are added in the order of the add
                                                // calls below.
                                                HashMap hashMap38 = new HashMap();
                                                hashMap38.put("name", "胎衣不下（正常产");
                                                HashMap hashMap39 = new HashMap();
                                                hashMap39.put("name", "子宫炎");
                                                HashMap hashMap40 = new HashMap();
                                                hashMap40.put("name", "胎衣不下（早产、流产）");
                                                HashMap hashMap41 = new HashMap();
                                                hashMap41.put("name", "阴道脱");
                                                HashMap hashMap42 = new HashMap();
                                                hashMap42.put("name", "子宫脱");
                                                HashMap hashMap43 = new HashMap();
                                                hashMap43.put("name", "产道拉伤");
                                                HashMap hashMap44 = new HashMap();
                                                hashMap44.put("name", "剖腹产");
                                                HashMap hashMap45 = new HashMap();
                                                hashMap45.put("name", "子宫扭转");
                                                HashMap hashMap46 = new HashMap();
                                                hashMap46.put("name", "产后出血");
                                                HashMap hashMap47 = new HashMap();
                                                hashMap47.put("name", "早产与流产");
                                                HashMap hashMap48 = new HashMap();
                                                hashMap48.put("name", "产后败血症");
                                                HashMap hashMap49 = new HashMap();
                                                hashMap49.put("name", "卵巢囊肿");
                                                HashMap hashMap50 = new HashMap();
                                                hashMap50.put("name", "持久黄体");
                                                HashMap hashMap51 = new HashMap();
                                                hashMap51.put("name", "卵巢静止");
                                                HashMap hashMap52 = new HashMap();
                                                hashMap52.put("name", "输卵管炎");
                                                HashMap hashMap53 = new HashMap();
                                                hashMap53.put("name", "输卵管粘连");
                                                arrayList.add(hashMap38);
                                                arrayList.add(hashMap39);
                                                arrayList.add(hashMap40);
                                                arrayList.add(hashMap41);
                                                arrayList.add(hashMap42);
                                                arrayList.add(hashMap43);
                                                arrayList.add(hashMap44);
                                                arrayList.add(hashMap45);
                                                arrayList.add(hashMap46);
                                                arrayList.add(hashMap47);
                                                arrayList.add(hashMap48);
                                                arrayList.add(hashMap49);
                                                arrayList.add(hashMap50);
                                                arrayList.add(hashMap51);
                                                arrayList.add(hashMap52);
                                                arrayList.add(hashMap53);
                                                break;
                                            }
                                        } else {
                                            // Reached when the extra equals "疝", the seventh test
                                            // in the chain; two labels follow.
                                            HashMap hashMap54 = new HashMap();
                                            hashMap54.put("name", "脐疝");
                                            HashMap hashMap55 = new HashMap();
                                            hashMap55.put("name", "腹壁疝");
                                            arrayList.add(hashMap54);
                                            arrayList.add(hashMap55);
                                            break;
                                        }
                                    } else {
                                        // Reached when the extra equals "损伤"; six labels are
                                        // added.
                                        HashMap hashMap56 = new HashMap();
                                        hashMap56.put("name", "创伤");
                                        HashMap hashMap57 = new HashMap();
                                        hashMap57.put("name", "截瘫");
                                        HashMap hashMap58 = new HashMap();
                                        hashMap58.put("name", "血肿");
                                        HashMap hashMap59 = new HashMap();
                                        hashMap59.put("name", "淋巴外渗");
                                        HashMap hashMap60 = new HashMap();
                                        hashMap60.put("name", "尾巴断裂");
                                        HashMap hashMap61 = new HashMap();
                                        hashMap61.put("name", "滑倒卧地不起（劈叉");
                                        arrayList.add(hashMap56);
                                        arrayList.add(hashMap57);
                                        arrayList.add(hashMap58);
                                        arrayList.add(hashMap59);
                                        arrayList.add(hashMap60);
                                        arrayList.add(hashMap61);
                                        break;
                                    }
                                } else {
                                    // Reached for "外科感染". The out-of-sequence variable name on the
                                    // third map has no effect; only the add calls set the row
                                    // order.
                                    HashMap hashMap62 = new HashMap();
                                    hashMap62.put("name", "脓肿");
                                    HashMap hashMap63 = new HashMap();
                                    hashMap63.put("name", "蜂窝织炎");
                                    HashMap hashMap121 = new HashMap();
                                    hashMap121.put("name", "败血病");
                                    arrayList.add(hashMap62);
                                    arrayList.add(hashMap63);
                                    arrayList.add(hashMap121);
                                    break;
                                }
                            } else {
                                // Reached for "四肢疾病", the fourth test; five labels are added.
                                HashMap hashMap64 = new HashMap();
                                hashMap64.put("name", "骨折");
                                HashMap hashMap65 = new HashMap();
                                hashMap65.put("name", "关节疾病");
                                HashMap hashMap66 = new HashMap();
                                hashMap66.put("name", "粘液囊疾病");
                                HashMap hashMap67 = new HashMap();
                                hashMap67.put("name", "神经麻痹");
                                HashMap hashMap68 = new HashMap();
                                hashMap68.put("name", "腱的疾病");
                                arrayList.add(hashMap64);
                                arrayList.add(hashMap65);
                                arrayList.add(hashMap66);
                                arrayList.add(hashMap67);
                                arrayList.add(hashMap68);
                                break;
                            }
                        } else {
                            // Reached for "乳房疾病". "乳房下垂" here also appears under "禁配" in case 203,
                            // and the result code tells the caller which level returned it.
                            HashMap hashMap69 = new HashMap();
                            hashMap69.put("name", "乳房炎");
                            HashMap hashMap70 = new HashMap();
                            hashMap70.put("name", "瞎乳区");
                            HashMap hashMap71 = new HashMap();
                            hashMap71.put("name", "乳头冻伤");
                            HashMap hashMap72 = new HashMap();
                            hashMap72.put("name", "血乳");
                            HashMap hashMap73 = new HashMap();
                            hashMap73.put("name", "乳静脉破裂");
                            HashMap hashMap74 = new HashMap();
                            hashMap74.put("name", "乳房水肿");
                            HashMap hashMap75 = new HashMap();
                            hashMap75.put("name", "乳房创伤");
                            HashMap hashMap76 = new HashMap();
                            hashMap76.put("name", "乳房下垂");
                            HashMap hashMap77 = new HashMap();
                            hashMap77.put("name", "乳头外展");
                            arrayList.add(hashMap69);
                            arrayList.add(hashMap70);
                            arrayList.add(hashMap71);
                            arrayList.add(hashMap72);
                            arrayList.add(hashMap73);
                            arrayList.add(hashMap74);
                            arrayList.add(hashMap75);
                            arrayList.add(hashMap76);
                            arrayList.add(hashMap77);
                            break;
                        }
                    } else {
                        // Reached for "消化系统疾病", the second test; sixteen labels are added.
                        HashMap hashMap78 = new HashMap();
                        hashMap78.put("name", "瘤胃积食");
                        HashMap hashMap79 = new HashMap();
                        hashMap79.put("name", "瘤胃鼓气");
                        HashMap hashMap80 = new HashMap();
                        hashMap80.put("name", "腹膜炎");
                        HashMap hashMap81 = new HashMap();
                        hashMap81.put("name", "真胃阻塞");
                        HashMap hashMap82 = new HashMap();
                        hashMap82.put("name", "肠套叠");
                        HashMap hashMap83 = new HashMap();
                        hashMap83.put("name", "肠炎");
                        HashMap hashMap84 = new HashMap();
                        hashMap84.put("name", "盲肠疾病");
                        HashMap hashMap85 = new HashMap();
                        hashMap85.put("name", "直肠疾病");
                        HashMap hashMap86 = new HashMap();
                        hashMap86.put("name", "瓣胃阻塞");
                        HashMap hashMap87 = new HashMap();
                        hashMap87.put("name", "前胃迟缓");
                        HashMap hashMap88 = new HashMap();
                        hashMap88.put("name", "消化不良");
                        HashMap hashMap89 = new HashMap();
                        hashMap89.put("name", "食道阻塞");
                        HashMap hashMap90 = new HashMap();
                        hashMap90.put("name", "网胃炎");
                        HashMap hashMap91 = new HashMap();
                        hashMap91.put("name", "牛网瓣孔阻塞");
                        HashMap hashMap92 = new HashMap();
                        hashMap92.put("name", "真胃炎");
                        HashMap hashMap93 = new HashMap();
                        hashMap93.put("name", "真胃溃疡");
                        arrayList.add(hashMap78);
                        arrayList.add(hashMap79);
                        arrayList.add(hashMap80);
                        arrayList.add(hashMap81);
                        arrayList.add(hashMap82);
                        arrayList.add(hashMap83);
                        arrayList.add(hashMap84);
                        arrayList.add(hashMap85);
                        arrayList.add(hashMap86);
                        arrayList.add(hashMap87);
                        arrayList.add(hashMap88);
                        arrayList.add(hashMap89);
                        arrayList.add(hashMap90);
                        arrayList.add(hashMap91);
                        arrayList.add(hashMap92);
                        arrayList.add(hashMap93);
                        break;
                    }
                } else {
                    // The else of the outermost test, so it runs when the extra equals "营养代谢性疾病".
                    // It is written last but checked first.
                    HashMap hashMap94 = new HashMap();
                    hashMap94.put("name", "真胃左方变位（LDA）");
                    HashMap hashMap95 = new HashMap();
                    hashMap95.put("name", "真胃右方变位（RDA）");
                    HashMap hashMap96 = new HashMap();
                    hashMap96.put("name", "产后瘫痪");
                    HashMap hashMap97 = new HashMap();
                    hashMap97.put("name", "瘤胃酸中毒");
                    HashMap hashMap98 = new HashMap();
                    hashMap98.put("name", "产前瘫痪");
                    HashMap hashMap99 = new HashMap();
                    hashMap99.put("name", "奶牛酮病");
                    HashMap hashMap100 = new HashMap();
                    hashMap100.put("name", "奶牛妊娠毒血症");
                    arrayList.add(hashMap94);
                    arrayList.add(hashMap95);
                    arrayList.add(hashMap96);
                    arrayList.add(hashMap97);
                    arrayList.add(hashMap98);
                    arrayList.add(hashMap99);
                    arrayList.add(hashMap100);
                    break;
                }
            // Reached only for fieldType values other than 201, 202, 203 and 216, because each
            // handled case ends in its own break.
            default:
                break;
        }
        // SimpleAdapter copies each map's "name" into tvEditField in the list_stray_item row. None
        // of these maps has an "image" key, so ivZuowu gets no image from them. The host activity
        // serves as the adapter's context.
        listView.setAdapter(new SimpleAdapter(this.editActivity, arrayList, R.layout.list_stray_item, new String[]{"name", "image"}, new int[]{R.id.tvEditField, R.id.ivZuowu}));
        // This fragment handles both row taps and the back button, so list selection and cancel
        // both go through the two methods below.
        listView.setOnItemClickListener(this);
        // findViewById holds btn_back, the only view registered with onClick.
        findViewById.setOnClickListener(this);
        // The returned view is attached by the fragment manager into the container it passed in.
        return inflate;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // For example, tapping "生殖系统先天性发育不良 " returns the label without its trailing space.
        data.putExtra("result", ((TextView) view.findViewById(R.id.tvEditField)).getText().toString().trim());
        // The result code is fieldType, not RESULT_OK. A tap at level 203 therefore returns code
        // 203 with the chosen type under "result", which lets the caller tell which level
        // answered.
        this.editActivity.setResult(this.editActivity.fieldType, data);
        // setResult must come before finish so the result is delivered to the activity that
        // started the host.
        this.editActivity.finish();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Only btn_back is registered with this listener, so any other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                // Closes the host without calling setResult. Unless a result was set earlier, the
                // caller receives RESULT_CANCELED and no "result" extra.
                this.editActivity.finish();
                return;
            default:
                return;
        }
    }
}
