/*
 * Keeps a group of Request objects that can be cancelled, paused and resumed together, and nests a
 * block of named Int constants inside the queue class. The tracked requests live in a weakly keyed
 * set that callers fill through the public field, since no method here adds to it. pause() sets
 * the flag and moves every running request into a strongly held list. resume() clears the flag,
 * restarts each tracked request that is neither complete nor running, and then empties that list.
 * cancel() removes a request from both collections and clears it only if either held it.
 */
package o

import java.util.Collections
import java.util.WeakHashMap

/**
 * All three public fields form the shared state that cancel, pause, resume and toString read and
 * change, so code that adds to requests directly works on the same set these methods walk.
 */
class RequestQueue {

    /**
     * Holds only Int constants. The private constructor means no instance can ever be made, so the
     * values are reached as RequestQueue.JodaTimeZoneStrings.<name>. Nothing else in this class
     * reads them.
     */
    class JodaTimeZoneStrings private constructor() {
        /**
         * Each entry is a const val, so Kotlin inlines its value at every use site at compile
         * time. Changing a number here does not reach code compiled against the old value until
         * that code is rebuilt.
         */
        companion object {
            /**
             * Values climb by exactly one per line in declaration order, from this first entry
             * through joda_zoneinfomap at the end. Inserting or removing a line without
             * renumbering the rest ends that unbroken run.
             */
            const val joda_africa_abidjan: Int = 2131951617
            const val joda_africa_accra: Int = 2131951618
            const val joda_africa_addis_ababa: Int = 2131951619
            const val joda_africa_algiers: Int = 2131951620
            const val joda_africa_asmara: Int = 2131951621
            const val joda_africa_asmera: Int = 2131951622
            const val joda_africa_bamako: Int = 2131951623
            const val joda_africa_bangui: Int = 2131951624
            const val joda_africa_banjul: Int = 2131951625
            const val joda_africa_bissau: Int = 2131951626
            const val joda_africa_blantyre: Int = 2131951627
            const val joda_africa_brazzaville: Int = 2131951628
            const val joda_africa_bujumbura: Int = 2131951629
            const val joda_africa_cairo: Int = 2131951630
            const val joda_africa_casablanca: Int = 2131951631
            const val joda_africa_ceuta: Int = 2131951632
            const val joda_africa_conakry: Int = 2131951633
            const val joda_africa_dakar: Int = 2131951634
            const val joda_africa_dar_es_salaam: Int = 2131951635
            const val joda_africa_djibouti: Int = 2131951636
            const val joda_africa_douala: Int = 2131951637
            const val joda_africa_el_aaiun: Int = 2131951638
            const val joda_africa_freetown: Int = 2131951639
            const val joda_africa_gaborone: Int = 2131951640
            const val joda_africa_harare: Int = 2131951641
            const val joda_africa_johannesburg: Int = 2131951642
            const val joda_africa_juba: Int = 2131951643
            const val joda_africa_kampala: Int = 2131951644
            const val joda_africa_khartoum: Int = 2131951645
            const val joda_africa_kigali: Int = 2131951646
            const val joda_africa_kinshasa: Int = 2131951647
            const val joda_africa_lagos: Int = 2131951648
            const val joda_africa_libreville: Int = 2131951649
            const val joda_africa_lome: Int = 2131951650
            const val joda_africa_luanda: Int = 2131951651
            const val joda_africa_lubumbashi: Int = 2131951652
            const val joda_africa_lusaka: Int = 2131951653
            const val joda_africa_malabo: Int = 2131951654
            const val joda_africa_maputo: Int = 2131951655
            const val joda_africa_maseru: Int = 2131951656
            const val joda_africa_mbabane: Int = 2131951657
            const val joda_africa_mogadishu: Int = 2131951658
            const val joda_africa_monrovia: Int = 2131951659
            const val joda_africa_nairobi: Int = 2131951660
            const val joda_africa_ndjamena: Int = 2131951661
            const val joda_africa_niamey: Int = 2131951662
            const val joda_africa_nouakchott: Int = 2131951663
            const val joda_africa_ouagadougou: Int = 2131951664
            const val joda_africa_porto_novo: Int = 2131951665
            const val joda_africa_sao_tome: Int = 2131951666
            const val joda_africa_timbuktu: Int = 2131951667
            const val joda_africa_tripoli: Int = 2131951668
            const val joda_africa_tunis: Int = 2131951669
            const val joda_africa_windhoek: Int = 2131951670
            const val joda_america_adak: Int = 2131951671
            const val joda_america_anchorage: Int = 2131951672
            const val joda_america_anguilla: Int = 2131951673
            const val joda_america_antigua: Int = 2131951674
            const val joda_america_araguaina: Int = 2131951675
            const val joda_america_argentina_buenos_aires: Int = 2131951676
            const val joda_america_argentina_catamarca: Int = 2131951677
            const val joda_america_argentina_comodrivadavia: Int = 2131951678
            const val joda_america_argentina_cordoba: Int = 2131951679
            const val joda_america_argentina_jujuy: Int = 2131951680
            const val joda_america_argentina_la_rioja: Int = 2131951681
            const val joda_america_argentina_mendoza: Int = 2131951682
            const val joda_america_argentina_rio_gallegos: Int = 2131951683
            const val joda_america_argentina_salta: Int = 2131951684
            const val joda_america_argentina_san_juan: Int = 2131951685
            const val joda_america_argentina_san_luis: Int = 2131951686
            const val joda_america_argentina_tucuman: Int = 2131951687
            const val joda_america_argentina_ushuaia: Int = 2131951688
            const val joda_america_aruba: Int = 2131951689
            const val joda_america_asuncion: Int = 2131951690
            const val joda_america_atikokan: Int = 2131951691
            const val joda_america_bahia: Int = 2131951692
            const val joda_america_bahia_banderas: Int = 2131951693
            const val joda_america_barbados: Int = 2131951694
            const val joda_america_belem: Int = 2131951695
            const val joda_america_belize: Int = 2131951696
            const val joda_america_blanc_sablon: Int = 2131951697
            const val joda_america_boa_vista: Int = 2131951698
            const val joda_america_bogota: Int = 2131951699
            const val joda_america_boise: Int = 2131951700
            const val joda_america_cambridge_bay: Int = 2131951701
            const val joda_america_campo_grande: Int = 2131951702
            const val joda_america_cancun: Int = 2131951703
            const val joda_america_caracas: Int = 2131951704
            const val joda_america_cayenne: Int = 2131951705
            const val joda_america_cayman: Int = 2131951706
            const val joda_america_chicago: Int = 2131951707
            const val joda_america_chihuahua: Int = 2131951708
            const val joda_america_coral_harbour: Int = 2131951709
            const val joda_america_costa_rica: Int = 2131951710
            const val joda_america_creston: Int = 2131951711
            const val joda_america_cuiaba: Int = 2131951712
            const val joda_america_curacao: Int = 2131951713
            const val joda_america_danmarkshavn: Int = 2131951714
            const val joda_america_dawson: Int = 2131951715
            const val joda_america_dawson_creek: Int = 2131951716
            const val joda_america_denver: Int = 2131951717
            const val joda_america_detroit: Int = 2131951718
            const val joda_america_dominica: Int = 2131951719
            const val joda_america_edmonton: Int = 2131951720
            const val joda_america_eirunepe: Int = 2131951721
            const val joda_america_el_salvador: Int = 2131951722
            const val joda_america_ensenada: Int = 2131951723
            const val joda_america_fort_nelson: Int = 2131951724
            const val joda_america_fortaleza: Int = 2131951725
            const val joda_america_glace_bay: Int = 2131951726
            const val joda_america_godthab: Int = 2131951727
            const val joda_america_goose_bay: Int = 2131951728
            const val joda_america_grand_turk: Int = 2131951729
            const val joda_america_grenada: Int = 2131951730
            const val joda_america_guadeloupe: Int = 2131951731
            const val joda_america_guatemala: Int = 2131951732
            const val joda_america_guayaquil: Int = 2131951733
            const val joda_america_guyana: Int = 2131951734
            const val joda_america_halifax: Int = 2131951735
            const val joda_america_havana: Int = 2131951736
            const val joda_america_hermosillo: Int = 2131951737
            const val joda_america_indiana_indianapolis: Int = 2131951738
            const val joda_america_indiana_knox: Int = 2131951739
            const val joda_america_indiana_marengo: Int = 2131951740
            const val joda_america_indiana_petersburg: Int = 2131951741
            const val joda_america_indiana_tell_city: Int = 2131951742
            const val joda_america_indiana_vevay: Int = 2131951743
            const val joda_america_indiana_vincennes: Int = 2131951744
            const val joda_america_indiana_winamac: Int = 2131951745
            const val joda_america_inuvik: Int = 2131951746
            const val joda_america_iqaluit: Int = 2131951747
            const val joda_america_jamaica: Int = 2131951748
            const val joda_america_juneau: Int = 2131951749
            const val joda_america_kentucky_louisville: Int = 2131951750
            const val joda_america_kentucky_monticello: Int = 2131951751
            const val joda_america_kralendijk: Int = 2131951752
            const val joda_america_la_paz: Int = 2131951753
            const val joda_america_lima: Int = 2131951754
            const val joda_america_los_angeles: Int = 2131951755
            const val joda_america_lower_princes: Int = 2131951756
            const val joda_america_maceio: Int = 2131951757
            const val joda_america_managua: Int = 2131951758
            const val joda_america_manaus: Int = 2131951759
            const val joda_america_marigot: Int = 2131951760
            const val joda_america_martinique: Int = 2131951761
            const val joda_america_matamoros: Int = 2131951762
            const val joda_america_mazatlan: Int = 2131951763
            const val joda_america_menominee: Int = 2131951764
            const val joda_america_merida: Int = 2131951765
            const val joda_america_metlakatla: Int = 2131951766
            const val joda_america_mexico_city: Int = 2131951767
            const val joda_america_miquelon: Int = 2131951768
            const val joda_america_moncton: Int = 2131951769
            const val joda_america_monterrey: Int = 2131951770
            const val joda_america_montevideo: Int = 2131951771
            const val joda_america_montreal: Int = 2131951772
            const val joda_america_montserrat: Int = 2131951773
            const val joda_america_nassau: Int = 2131951774
            const val joda_america_new_york: Int = 2131951775
            const val joda_america_nipigon: Int = 2131951776
            const val joda_america_nome: Int = 2131951777
            const val joda_america_noronha: Int = 2131951778
            const val joda_america_north_dakota_beulah: Int = 2131951779
            const val joda_america_north_dakota_center: Int = 2131951780
            const val joda_america_north_dakota_new_salem: Int = 2131951781
            const val joda_america_ojinaga: Int = 2131951782
            const val joda_america_panama: Int = 2131951783
            const val joda_america_pangnirtung: Int = 2131951784
            const val joda_america_paramaribo: Int = 2131951785
            const val joda_america_phoenix: Int = 2131951786
            const val joda_america_port_au_prince: Int = 2131951787
            const val joda_america_port_of_spain: Int = 2131951788
            const val joda_america_porto_velho: Int = 2131951789
            const val joda_america_puerto_rico: Int = 2131951790
            const val joda_america_punta_arenas: Int = 2131951791
            const val joda_america_rainy_river: Int = 2131951792
            const val joda_america_rankin_inlet: Int = 2131951793
            const val joda_america_recife: Int = 2131951794
            const val joda_america_regina: Int = 2131951795
            const val joda_america_resolute: Int = 2131951796
            const val joda_america_rio_branco: Int = 2131951797
            const val joda_america_rosario: Int = 2131951798
            const val joda_america_santarem: Int = 2131951799
            const val joda_america_santiago: Int = 2131951800
            const val joda_america_santo_domingo: Int = 2131951801
            const val joda_america_sao_paulo: Int = 2131951802
            const val joda_america_scoresbysund: Int = 2131951803
            const val joda_america_sitka: Int = 2131951804
            const val joda_america_st_barthelemy: Int = 2131951805
            const val joda_america_st_johns: Int = 2131951806
            const val joda_america_st_kitts: Int = 2131951807
            const val joda_america_st_lucia: Int = 2131951808
            const val joda_america_st_thomas: Int = 2131951809
            const val joda_america_st_vincent: Int = 2131951810
            const val joda_america_swift_current: Int = 2131951811
            const val joda_america_tegucigalpa: Int = 2131951812
            const val joda_america_thule: Int = 2131951813
            const val joda_america_thunder_bay: Int = 2131951814
            const val joda_america_tijuana: Int = 2131951815
            const val joda_america_toronto: Int = 2131951816
            const val joda_america_tortola: Int = 2131951817
            const val joda_america_vancouver: Int = 2131951818
            const val joda_america_whitehorse: Int = 2131951819
            const val joda_america_winnipeg: Int = 2131951820
            const val joda_america_yakutat: Int = 2131951821
            const val joda_america_yellowknife: Int = 2131951822
            const val joda_antarctica_casey: Int = 2131951823
            const val joda_antarctica_davis: Int = 2131951824
            const val joda_antarctica_dumontdurville: Int = 2131951825
            const val joda_antarctica_macquarie: Int = 2131951826
            const val joda_antarctica_mawson: Int = 2131951827
            const val joda_antarctica_mcmurdo: Int = 2131951828
            const val joda_antarctica_palmer: Int = 2131951829
            const val joda_antarctica_rothera: Int = 2131951830
            const val joda_antarctica_south_pole: Int = 2131951831
            const val joda_antarctica_syowa: Int = 2131951832
            const val joda_antarctica_troll: Int = 2131951833
            const val joda_antarctica_vostok: Int = 2131951834
            const val joda_arctic_longyearbyen: Int = 2131951835
            const val joda_asia_aden: Int = 2131951836
            const val joda_asia_almaty: Int = 2131951837
            const val joda_asia_amman: Int = 2131951838
            const val joda_asia_anadyr: Int = 2131951839
            const val joda_asia_aqtau: Int = 2131951840
            const val joda_asia_aqtobe: Int = 2131951841
            const val joda_asia_ashgabat: Int = 2131951842
            const val joda_asia_atyrau: Int = 2131951843
            const val joda_asia_baghdad: Int = 2131951844
            const val joda_asia_bahrain: Int = 2131951845
            const val joda_asia_baku: Int = 2131951846
            const val joda_asia_bangkok: Int = 2131951847
            const val joda_asia_barnaul: Int = 2131951848
            const val joda_asia_beirut: Int = 2131951849
            const val joda_asia_bishkek: Int = 2131951850
            const val joda_asia_brunei: Int = 2131951851
            const val joda_asia_chita: Int = 2131951852
            const val joda_asia_choibalsan: Int = 2131951853
            const val joda_asia_chongqing: Int = 2131951854
            const val joda_asia_chungking: Int = 2131951855
            const val joda_asia_colombo: Int = 2131951856
            const val joda_asia_damascus: Int = 2131951857
            const val joda_asia_dhaka: Int = 2131951858
            const val joda_asia_dili: Int = 2131951859
            const val joda_asia_dubai: Int = 2131951860
            const val joda_asia_dushanbe: Int = 2131951861
            const val joda_asia_famagusta: Int = 2131951862
            const val joda_asia_gaza: Int = 2131951863
            const val joda_asia_hanoi: Int = 2131951864
            const val joda_asia_harbin: Int = 2131951865
            const val joda_asia_hebron: Int = 2131951866
            const val joda_asia_ho_chi_minh: Int = 2131951867
            const val joda_asia_hong_kong: Int = 2131951868
            const val joda_asia_hovd: Int = 2131951869
            const val joda_asia_irkutsk: Int = 2131951870
            const val joda_asia_istanbul: Int = 2131951871
            const val joda_asia_jakarta: Int = 2131951872
            const val joda_asia_jayapura: Int = 2131951873
            const val joda_asia_jerusalem: Int = 2131951874
            const val joda_asia_kabul: Int = 2131951875
            const val joda_asia_kamchatka: Int = 2131951876
            const val joda_asia_karachi: Int = 2131951877
            const val joda_asia_kashgar: Int = 2131951878
            const val joda_asia_kathmandu: Int = 2131951879
            const val joda_asia_khandyga: Int = 2131951880
            const val joda_asia_kolkata: Int = 2131951881
            const val joda_asia_krasnoyarsk: Int = 2131951882
            const val joda_asia_kuala_lumpur: Int = 2131951883
            const val joda_asia_kuching: Int = 2131951884
            const val joda_asia_kuwait: Int = 2131951885
            const val joda_asia_macau: Int = 2131951886
            const val joda_asia_magadan: Int = 2131951887
            const val joda_asia_makassar: Int = 2131951888
            const val joda_asia_manila: Int = 2131951889
            const val joda_asia_muscat: Int = 2131951890
            const val joda_asia_nicosia: Int = 2131951891
            const val joda_asia_novokuznetsk: Int = 2131951892
            const val joda_asia_novosibirsk: Int = 2131951893
            const val joda_asia_omsk: Int = 2131951894
            const val joda_asia_oral: Int = 2131951895
            const val joda_asia_phnom_penh: Int = 2131951896
            const val joda_asia_pontianak: Int = 2131951897
            const val joda_asia_pyongyang: Int = 2131951898
            const val joda_asia_qatar: Int = 2131951899
            const val joda_asia_qyzylorda: Int = 2131951900
            const val joda_asia_riyadh: Int = 2131951901
            const val joda_asia_sakhalin: Int = 2131951902
            const val joda_asia_samarkand: Int = 2131951903
            const val joda_asia_seoul: Int = 2131951904
            const val joda_asia_shanghai: Int = 2131951905
            const val joda_asia_singapore: Int = 2131951906
            const val joda_asia_srednekolymsk: Int = 2131951907
            const val joda_asia_taipei: Int = 2131951908
            const val joda_asia_tashkent: Int = 2131951909
            const val joda_asia_tbilisi: Int = 2131951910
            const val joda_asia_tehran: Int = 2131951911
            const val joda_asia_tel_aviv: Int = 2131951912
            const val joda_asia_thimphu: Int = 2131951913
            const val joda_asia_tokyo: Int = 2131951914
            const val joda_asia_tomsk: Int = 2131951915
            const val joda_asia_ulaanbaatar: Int = 2131951916
            const val joda_asia_urumqi: Int = 2131951917
            const val joda_asia_ust_nera: Int = 2131951918
            const val joda_asia_vientiane: Int = 2131951919
            const val joda_asia_vladivostok: Int = 2131951920
            const val joda_asia_yakutsk: Int = 2131951921
            const val joda_asia_yangon: Int = 2131951922
            const val joda_asia_yekaterinburg: Int = 2131951923
            const val joda_asia_yerevan: Int = 2131951924
            const val joda_atlantic_azores: Int = 2131951925
            const val joda_atlantic_bermuda: Int = 2131951926
            const val joda_atlantic_canary: Int = 2131951927
            const val joda_atlantic_cape_verde: Int = 2131951928
            const val joda_atlantic_faroe: Int = 2131951929
            const val joda_atlantic_jan_mayen: Int = 2131951930
            const val joda_atlantic_madeira: Int = 2131951931
            const val joda_atlantic_reykjavik: Int = 2131951932
            const val joda_atlantic_south_georgia: Int = 2131951933
            const val joda_atlantic_st_helena: Int = 2131951934
            const val joda_atlantic_stanley: Int = 2131951935
            const val joda_australia_adelaide: Int = 2131951936
            const val joda_australia_brisbane: Int = 2131951937
            const val joda_australia_broken_hill: Int = 2131951938
            const val joda_australia_currie: Int = 2131951939
            const val joda_australia_darwin: Int = 2131951940
            const val joda_australia_eucla: Int = 2131951941
            const val joda_australia_hobart: Int = 2131951942
            const val joda_australia_lindeman: Int = 2131951943
            const val joda_australia_lord_howe: Int = 2131951944
            const val joda_australia_melbourne: Int = 2131951945
            const val joda_australia_perth: Int = 2131951946
            const val joda_australia_sydney: Int = 2131951947
            /**
             * From here the names drop the region segment that the earlier entries carry, while
             * the numbering simply continues from the entry above.
             */
            const val joda_cet: Int = 2131951948
            const val joda_cst6cdt: Int = 2131951949
            const val joda_eet: Int = 2131951950
            const val joda_est: Int = 2131951951
            const val joda_est5edt: Int = 2131951952
            const val joda_etc_gmt: Int = 2131951953
            const val joda_etc_gmt_1: Int = 2131951954
            const val joda_etc_gmt_10: Int = 2131951955
            const val joda_etc_gmt_11: Int = 2131951956
            const val joda_etc_gmt_12: Int = 2131951957
            const val joda_etc_gmt_13: Int = 2131951958
            const val joda_etc_gmt_14: Int = 2131951959
            const val joda_etc_gmt_2: Int = 2131951960
            const val joda_etc_gmt_3: Int = 2131951961
            const val joda_etc_gmt_4: Int = 2131951962
            const val joda_etc_gmt_5: Int = 2131951963
            const val joda_etc_gmt_6: Int = 2131951964
            const val joda_etc_gmt_7: Int = 2131951965
            const val joda_etc_gmt_8: Int = 2131951966
            const val joda_etc_gmt_9: Int = 2131951967
            const val joda_etc_gmtplus1: Int = 2131951968
            const val joda_etc_gmtplus10: Int = 2131951969
            const val joda_etc_gmtplus11: Int = 2131951970
            const val joda_etc_gmtplus12: Int = 2131951971
            const val joda_etc_gmtplus2: Int = 2131951972
            const val joda_etc_gmtplus3: Int = 2131951973
            const val joda_etc_gmtplus4: Int = 2131951974
            const val joda_etc_gmtplus5: Int = 2131951975
            const val joda_etc_gmtplus6: Int = 2131951976
            const val joda_etc_gmtplus7: Int = 2131951977
            const val joda_etc_gmtplus8: Int = 2131951978
            const val joda_etc_gmtplus9: Int = 2131951979
            const val joda_etc_uct: Int = 2131951980
            const val joda_etc_utc: Int = 2131951981
            const val joda_europe_amsterdam: Int = 2131951982
            const val joda_europe_andorra: Int = 2131951983
            const val joda_europe_astrakhan: Int = 2131951984
            const val joda_europe_athens: Int = 2131951985
            const val joda_europe_belfast: Int = 2131951986
            const val joda_europe_belgrade: Int = 2131951987
            const val joda_europe_berlin: Int = 2131951988
            const val joda_europe_bratislava: Int = 2131951989
            const val joda_europe_brussels: Int = 2131951990
            const val joda_europe_bucharest: Int = 2131951991
            const val joda_europe_budapest: Int = 2131951992
            const val joda_europe_busingen: Int = 2131951993
            const val joda_europe_chisinau: Int = 2131951994
            const val joda_europe_copenhagen: Int = 2131951995
            const val joda_europe_dublin: Int = 2131951996
            const val joda_europe_gibraltar: Int = 2131951997
            const val joda_europe_guernsey: Int = 2131951998
            const val joda_europe_helsinki: Int = 2131951999
            const val joda_europe_isle_of_man: Int = 2131952000
            const val joda_europe_istanbul: Int = 2131952001
            const val joda_europe_jersey: Int = 2131952002
            const val joda_europe_kaliningrad: Int = 2131952003
            const val joda_europe_kiev: Int = 2131952004
            const val joda_europe_kirov: Int = 2131952005
            const val joda_europe_lisbon: Int = 2131952006
            const val joda_europe_ljubljana: Int = 2131952007
            const val joda_europe_london: Int = 2131952008
            const val joda_europe_luxembourg: Int = 2131952009
            const val joda_europe_madrid: Int = 2131952010
            const val joda_europe_malta: Int = 2131952011
            const val joda_europe_mariehamn: Int = 2131952012
            const val joda_europe_minsk: Int = 2131952013
            const val joda_europe_monaco: Int = 2131952014
            const val joda_europe_moscow: Int = 2131952015
            const val joda_europe_nicosia: Int = 2131952016
            const val joda_europe_oslo: Int = 2131952017
            const val joda_europe_paris: Int = 2131952018
            const val joda_europe_podgorica: Int = 2131952019
            const val joda_europe_prague: Int = 2131952020
            const val joda_europe_riga: Int = 2131952021
            const val joda_europe_rome: Int = 2131952022
            const val joda_europe_samara: Int = 2131952023
            const val joda_europe_san_marino: Int = 2131952024
            const val joda_europe_sarajevo: Int = 2131952025
            const val joda_europe_saratov: Int = 2131952026
            const val joda_europe_simferopol: Int = 2131952027
            const val joda_europe_skopje: Int = 2131952028
            const val joda_europe_sofia: Int = 2131952029
            const val joda_europe_stockholm: Int = 2131952030
            const val joda_europe_tallinn: Int = 2131952031
            const val joda_europe_tirane: Int = 2131952032
            const val joda_europe_tiraspol: Int = 2131952033
            const val joda_europe_ulyanovsk: Int = 2131952034
            const val joda_europe_uzhgorod: Int = 2131952035
            const val joda_europe_vaduz: Int = 2131952036
            const val joda_europe_vatican: Int = 2131952037
            const val joda_europe_vienna: Int = 2131952038
            const val joda_europe_vilnius: Int = 2131952039
            const val joda_europe_volgograd: Int = 2131952040
            const val joda_europe_warsaw: Int = 2131952041
            const val joda_europe_zagreb: Int = 2131952042
            const val joda_europe_zaporozhye: Int = 2131952043
            const val joda_europe_zurich: Int = 2131952044
            const val joda_hst: Int = 2131952045
            const val joda_indian_antananarivo: Int = 2131952046
            const val joda_indian_chagos: Int = 2131952047
            const val joda_indian_christmas: Int = 2131952048
            const val joda_indian_cocos: Int = 2131952049
            const val joda_indian_comoro: Int = 2131952050
            const val joda_indian_kerguelen: Int = 2131952051
            const val joda_indian_mahe: Int = 2131952052
            const val joda_indian_maldives: Int = 2131952053
            const val joda_indian_mauritius: Int = 2131952054
            const val joda_indian_mayotte: Int = 2131952055
            const val joda_indian_reunion: Int = 2131952056
            const val joda_keep: Int = 2131952057
            const val joda_met: Int = 2131952058
            const val joda_mst: Int = 2131952059
            const val joda_mst7mdt: Int = 2131952060
            const val joda_pacific_apia: Int = 2131952061
            const val joda_pacific_auckland: Int = 2131952062
            const val joda_pacific_bougainville: Int = 2131952063
            const val joda_pacific_chatham: Int = 2131952064
            const val joda_pacific_chuuk: Int = 2131952065
            const val joda_pacific_easter: Int = 2131952066
            const val joda_pacific_efate: Int = 2131952067
            const val joda_pacific_enderbury: Int = 2131952068
            const val joda_pacific_fakaofo: Int = 2131952069
            const val joda_pacific_fiji: Int = 2131952070
            const val joda_pacific_funafuti: Int = 2131952071
            const val joda_pacific_galapagos: Int = 2131952072
            const val joda_pacific_gambier: Int = 2131952073
            const val joda_pacific_guadalcanal: Int = 2131952074
            const val joda_pacific_guam: Int = 2131952075
            const val joda_pacific_honolulu: Int = 2131952076
            const val joda_pacific_johnston: Int = 2131952077
            const val joda_pacific_kiritimati: Int = 2131952078
            const val joda_pacific_kosrae: Int = 2131952079
            const val joda_pacific_kwajalein: Int = 2131952080
            const val joda_pacific_majuro: Int = 2131952081
            const val joda_pacific_marquesas: Int = 2131952082
            const val joda_pacific_midway: Int = 2131952083
            const val joda_pacific_nauru: Int = 2131952084
            const val joda_pacific_niue: Int = 2131952085
            const val joda_pacific_norfolk: Int = 2131952086
            const val joda_pacific_noumea: Int = 2131952087
            const val joda_pacific_pago_pago: Int = 2131952088
            const val joda_pacific_palau: Int = 2131952089
            const val joda_pacific_pitcairn: Int = 2131952090
            const val joda_pacific_pohnpei: Int = 2131952091
            const val joda_pacific_port_moresby: Int = 2131952092
            const val joda_pacific_rarotonga: Int = 2131952093
            const val joda_pacific_saipan: Int = 2131952094
            const val joda_pacific_tahiti: Int = 2131952095
            const val joda_pacific_tarawa: Int = 2131952096
            const val joda_pacific_tongatapu: Int = 2131952097
            const val joda_pacific_wake: Int = 2131952098
            const val joda_pacific_wallis: Int = 2131952099
            const val joda_pst8pdt: Int = 2131952100
            const val joda_wet: Int = 2131952101
            /**
             * This is the last and highest value in the block. It is 485 above
             * joda_africa_abidjan, which matches the 486 entries counted from the first line of
             * the companion.
             */
            const val joda_zoneinfomap: Int = 2131952102
        }
    }

    @JvmField
    val requests: MutableSet<Request> = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())
    /**
     * An ordinary list holding strong references, filled by pause and emptied by resume. While a
     * request sits here it stays reachable, so the weak set above cannot lose it during a pause.
     * ArrayList accepts the same request more than once, and remove takes out only the first
     * match.
     */
    @JvmField
    val pausedRequests: MutableList<Request> = ArrayList()
    /**
     * Set to true by pause and to false by resume. Within this class it is otherwise read only by
     * toString, so it records which of the two was called last rather than gating cancel or either
     * loop.
     */
    @JvmField
    var isPaused: Boolean = false

    /**
     * Returns whether the request was tracked in either collection and clears it only in that
     * case. A null argument counts as success and returns true without touching any state.
     * Example: a request present in requests but never paused gives remove = true and a false list
     * removal, so canceled is true and clear() runs. A request in neither collection returns
     * false, and clear() is not called.
     */
    fun cancel(footer: Request?): Boolean {
        // The null check comes first so a missing request never reaches the removals or clear().
        if (footer == null) {
            return true
        }

        // Both collections are always checked so the request is dropped from each.
        val remove = requests.remove(footer)
        // pausedRequests.remove sits on the left of ||, so it is evaluated on every call as well.
        val canceled = pausedRequests.remove(footer) || remove
        if (canceled) {
            // This is reached only for a request this queue actually held, so cancelling an
            // untracked request leaves that request untouched.
            footer.clear()
        }
        // The result reflects membership in either collection at the moment of the call and
        // nothing else.
        return canceled
    }

    /**
     * Sets the flag first, then pauses each request that reports isRunning() and records it in
     * pausedRequests. Requests that are not running are neither paused nor recorded. Example: with
     * three tracked requests of which two are running, both running ones get pause() and the list
     * grows by two. A second call adds only those running at that moment.
     */
    fun pause() {
        isPaused = true

        // Walks the value that BitmapHasher.snapshot returns for the set rather than the set
        // itself. The loop body only adds to pausedRequests, a different collection.
        for (request in BitmapHasher.snapshot(requests)) {
            // Only requests reporting isRunning() are paused, so Request.pause() is never called
            // here on one that reports not running.
            if (request.isRunning()) {
                request.pause()
                // Recording the request here holds a strong reference to it for the length of the
                // pause, and resume later empties this list.
                pausedRequests.add(request)
            }
        }
    }

    /**
     * Clears the flag, then calls begin() on every tracked request that is neither complete nor
     * running. That covers requests paused above and also any tracked request that was never
     * started. Example: a paused request (not running, not complete) is begun again. A finished
     * one is skipped, and so is a running one, so begin() is not called a second time on it. The
     * paused list is emptied only after the loop.
     */
    fun resume() {
        isPaused = false

        // The loop reads from requests, not pausedRequests. The paused list therefore decides only
        // which requests stay reachable during the pause, not which ones restart.
        for (request in BitmapHasher.snapshot(requests)) {
            // Equivalent to !isComplete() && !isRunning(). Both checks must be false for begin()
            // to run.
            if (!(request.isComplete() || request.isRunning())) {
                // begin() is the only restart call made here. Requests excluded by the condition
                // keep whatever state they were in.
                request.begin()
            }
        }
        // Cleared after the loop, so the strong references last until every begin() call has been
        // made. From then on the weak set alone tracks the requests.
        pausedRequests.clear()
    }

    /**
     * Builds a summary from Object's default text for this instance, followed by the tracked count
     * and the flag, for example o.RequestQueue@<hash>{numRequests=2, isPaused=false}. The count is
     * the weak set's current size, so it can shrink between calls as collected requests drop out.
     */
    override fun toString(): String {
        return super.toString() + "{" + "numRequests=" + requests.size + ", isPaused=" + isPaused + "}"
    }

}
